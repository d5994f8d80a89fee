/*
 * Binds the driver home screen layout, with a ConstraintLayout root, to sixteen typed child views:
 * a map, status indicators, a suspension warning, a balance readout, several action buttons and a
 * progress bar. A caller inflates through either inflate overload or calls bind on an existing
 * tree. bind resolves every child by id in a fixed order and either returns a fully populated
 * holder or throws naming the first absent id. The holder keeps only references. It does not
 * start, configure or release the map view or any other widget, so their setup and lifecycle calls
 * stay with the code that owns this binding.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

import org.osmdroid.views.MapView;

/**
 * Every field is final and non-null once construction succeeds, so callers can use any view
 * without null checks.
 */
public final class ActivityDriverHomeBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView balanceValue;

@NonNull
public final LinearLayout bottomCard;

@NonNull
public final LinearLayout btnBalance;

@NonNull
public final FrameLayout btnCarpooling;

@NonNull
public final FrameLayout btnEarnings;

@NonNull
public final FrameLayout btnMenu;

@NonNull
public final FrameLayout btnOfflineTrip;

@NonNull
public final MaterialButton btnOnlineToggle;

@NonNull
public final FrameLayout btnRecenter;

@NonNull
public final TextView foregroundReminder;

/**
 * The osmdroid map is handed over exactly as inflated; the binding does not configure it in any
 * way.
 */
@NonNull
public final MapView mapView;

@NonNull
public final ProgressBar progressBar;

@NonNull
public final ImageView statusDot;

@NonNull
public final TextView statusText;

@NonNull
public final TextView suspensionText;

@NonNull
public final LinearLayout suspensionWarning;

/**
 * Only bind calls this constructor, after it has checked all sixteen views for null, so the
 * NonNull contract holds for each argument.
 */
private ActivityDriverHomeBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView balanceValue, @NonNull LinearLayout bottomCard,
        @NonNull LinearLayout btnBalance, @NonNull FrameLayout btnCarpooling,
        @NonNull FrameLayout btnEarnings, @NonNull FrameLayout btnMenu,
        @NonNull FrameLayout btnOfflineTrip, @NonNull MaterialButton btnOnlineToggle,
        @NonNull FrameLayout btnRecenter, @NonNull TextView foregroundReminder,
        @NonNull MapView mapView, @NonNull ProgressBar progressBar, @NonNull ImageView statusDot,
        @NonNull TextView statusText, @NonNull TextView suspensionText,
        @NonNull LinearLayout suspensionWarning) {
    this.rootView = rootView;
    this.balanceValue = balanceValue;
    this.bottomCard = bottomCard;
    this.btnBalance = btnBalance;
    this.btnCarpooling = btnCarpooling;
    this.btnEarnings = btnEarnings;
    this.btnMenu = btnMenu;
    this.btnOfflineTrip = btnOfflineTrip;
    this.btnOnlineToggle = btnOnlineToggle;
    this.btnRecenter = btnRecenter;
    this.foregroundReminder = foregroundReminder;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.statusDot = statusDot;
    this.statusText = statusText;
    this.suspensionText = suspensionText;
    this.suspensionWarning = suspensionWarning;
}

@NonNull
public ConstraintLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityDriverHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the returned root stands alone
    // until the caller places it.
    return inflate(inflater, null, false);
}

@NonNull
public static ActivityDriverHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater only borrows parent for layout params. The explicit
    // addView then does the attaching, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_driver_home, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static ActivityDriverHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit, and id always holds the view being looked
    // up. For example, if btnMenu is missing, the five views before it resolve, the break leaves
    // id as R.id.btnMenu, and the ten views after it are never searched.
    missingId: {
        id = R.id.balanceValue;
        // findChildViewById searches beneath the given root, so only descendants of rootView can
        // satisfy these lookups.
        TextView balanceValue = ViewBindings.findChildViewById(rootView, id);
        if (balanceValue == null) {
            break missingId;
        }

        id = R.id.bottomCard;
        LinearLayout bottomCard = ViewBindings.findChildViewById(rootView, id);
        if (bottomCard == null) {
            break missingId;
        }

        id = R.id.btnBalance;
        LinearLayout btnBalance = ViewBindings.findChildViewById(rootView, id);
        if (btnBalance == null) {
            break missingId;
        }

        id = R.id.btnCarpooling;
        FrameLayout btnCarpooling = ViewBindings.findChildViewById(rootView, id);
        if (btnCarpooling == null) {
            break missingId;
        }

        id = R.id.btnEarnings;
        FrameLayout btnEarnings = ViewBindings.findChildViewById(rootView, id);
        if (btnEarnings == null) {
            break missingId;
        }

        id = R.id.btnMenu;
        FrameLayout btnMenu = ViewBindings.findChildViewById(rootView, id);
        if (btnMenu == null) {
            break missingId;
        }

        id = R.id.btnOfflineTrip;
        FrameLayout btnOfflineTrip = ViewBindings.findChildViewById(rootView, id);
        if (btnOfflineTrip == null) {
            break missingId;
        }

        id = R.id.btnOnlineToggle;
        MaterialButton btnOnlineToggle = ViewBindings.findChildViewById(rootView, id);
        if (btnOnlineToggle == null) {
            break missingId;
        }

        id = R.id.btnRecenter;
        FrameLayout btnRecenter = ViewBindings.findChildViewById(rootView, id);
        if (btnRecenter == null) {
            break missingId;
        }

        id = R.id.foregroundReminder;
        TextView foregroundReminder = ViewBindings.findChildViewById(rootView, id);
        if (foregroundReminder == null) {
            break missingId;
        }

        id = R.id.mapView;
        // The generic result is cast on assignment, so a view with this id that is not an osmdroid
        // MapView throws ClassCastException here, not the missing-id exception.
        MapView mapView = ViewBindings.findChildViewById(rootView, id);
        if (mapView == null) {
            break missingId;
        }

        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        id = R.id.statusDot;
        ImageView statusDot = ViewBindings.findChildViewById(rootView, id);
        if (statusDot == null) {
            break missingId;
        }

        id = R.id.statusText;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            break missingId;
        }

        id = R.id.suspensionText;
        TextView suspensionText = ViewBindings.findChildViewById(rootView, id);
        if (suspensionText == null) {
            break missingId;
        }

        id = R.id.suspensionWarning;
        LinearLayout suspensionWarning = ViewBindings.findChildViewById(rootView, id);
        if (suspensionWarning == null) {
            break missingId;
        }

        // Reached only after all sixteen lookups return non-null. The root cast requires the
        // layout's top view to be a ConstraintLayout, otherwise a ClassCastException is thrown.
        return new ActivityDriverHomeBinding((ConstraintLayout) rootView, balanceValue, bottomCard,
                btnBalance, btnCarpooling, btnEarnings, btnMenu, btnOfflineTrip, btnOnlineToggle,
                btnRecenter, foregroundReminder, mapView, progressBar, statusDot, statusText,
                suspensionText, suspensionWarning);
    }
    // getResourceName maps the failing integer id back to its package:type/entry name so the
    // NullPointerException message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
