package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.d;
import androidx.fragment.app.u;

import java.util.Objects;

public final class FragmentTransitionListener extends AnimatorListenerAdapter {

    public final u fragment;
    public final d callback;
    public final View view;
    public final boolean isPop;
    public final ViewGroup container;

    public FragmentTransitionListener(ViewGroup viewGroup, View view, boolean isPop, u fragment, d callback) {
        this.container = viewGroup;
        this.view = view;
        this.isPop = isPop;
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewGroup viewGroup = this.container;
        View view = this.view;
        // The container is released from holding the view first, before any state is applied.
        viewGroup.endViewTransition(view);
        boolean z = this.isPop;
        u fragment = this.fragment;
        // fragment.a is applied to the view only when isPop is set.
        if (z) {
            ViewStateApplier.apply(view, fragment.a);
        }
        // The callback runs only after the view transition has ended.
        this.callback.a();
        if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(fragment);
        }
    }
}
