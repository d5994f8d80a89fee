/*
 * View binding for the account-type layout. It inflates that layout, looks up four required child
 * views by id and exposes them as final fields next to the FrameLayout root. Callers either go
 * through inflate, which ends in bind, or call bind on an already inflated view. Either way every
 * field of a returned object is non-null.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.driver.ParticleView;
import com.google.android.material.card.MaterialCardView;

public final class ActivityAccountTypeBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialCardView btnDriver;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final MaterialCardView btnPassenger;
    @NonNull
    public final ParticleView particleView;

    /**
     * Private, so bind is the only way in, and that is what guarantees the non-null fields.
     */
    private ActivityAccountTypeBinding(
            @NonNull FrameLayout rootView,
            @NonNull MaterialCardView btnDriver,
            @NonNull TextView btnLogin,
            @NonNull MaterialCardView btnPassenger,
            @NonNull ParticleView particleView) {
        this.rootView = rootView;
        this.btnDriver = btnDriver;
        this.btnLogin = btnLogin;
        this.btnPassenger = btnPassenger;
        this.particleView = particleView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same object as getRoot, typed as the FrameLayout root.
     */
    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountTypeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params while
        // inflate still returns the inflated root rather than the parent; attaching is then done
        // by hand.
        android.view.View root = inflater.inflate(R.layout.activity_account_type, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityAccountTypeBinding bind(@NonNull android.view.View rootView) {
        // Each lookup searches the descendants of rootView. The first missing id stops binding
        // with a NullPointerException naming that resource. A view of the wrong type fails at its
        // assignment with ClassCastException.
        int id = R.id.btnDriver;
        MaterialCardView btnDriver = ViewBindings.findChildViewById(rootView, id);
        if (btnDriver == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnLogin;
        TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
        if (btnLogin == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnPassenger;
        MaterialCardView btnPassenger = ViewBindings.findChildViewById(rootView, id);
        if (btnPassenger == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.particleView;
        ParticleView particleView = ViewBindings.findChildViewById(rootView, id);
        if (particleView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // The cast needs the layout's root to be a FrameLayout or subclass; any other root throws
        // ClassCastException.
        return new ActivityAccountTypeBinding(
                (FrameLayout) rootView, btnDriver, btnLogin, btnPassenger, particleView);
    }
}
