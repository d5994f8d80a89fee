/*
 * Binds the maintenance layout's FrameLayout root and four child views into typed fields. inflate
 * creates the layout and passes the root to bind; bind looks up each id in turn and builds the
 * instance only if all four are found, otherwise it throws naming the missing id.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.maintenance.MaintenanceBackgroundView;
import com.google.android.material.button.MaterialButton;

/** View binding for activity_maintenance.xml. */
public final class ActivityMaintenanceBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaintenanceBackgroundView animBackground;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final ProgressBar retryProgress;

  /**
   * Looked up as a plain View, so any view type with this id satisfies bind.
   */
  @NonNull
  public final View statusDot;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityMaintenanceBinding(@NonNull FrameLayout rootView,
      @NonNull MaintenanceBackgroundView animBackground, @NonNull MaterialButton btnRetry,
      @NonNull ProgressBar retryProgress, @NonNull View statusDot) {
    this.rootView = rootView;
    this.animBackground = animBackground;
    this.btnRetry = btnRetry;
    this.retryProgress = retryProgress;
    this.statusDot = statusDot;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater, so the root itself comes back for bind; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintenanceBinding bind(@NonNull View view) {
    MaintenanceBackgroundView animBackground;
    MaterialButton btnRetry;
    ProgressBar retryProgress;
    View statusDot;

    // Holds the current lookup's id so the exception after the block names the absent view.
    int id;
    missingId: {
      id = R.id.animBackground;
      animBackground = ViewBindings.findChildViewById(view, id);
      if (animBackground == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      btnRetry = ViewBindings.findChildViewById(view, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.retryProgress;
      retryProgress = ViewBindings.findChildViewById(view, id);
      if (retryProgress == null) {
        break missingId;
      }

      id = R.id.statusDot;
      statusDot = ViewBindings.findChildViewById(view, id);
      if (statusDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActivityMaintenanceBinding((FrameLayout) view, animBackground, btnRetry,
          retryProgress, statusDot);
    }
    // Example: if animBackground and btnRetry are found but retryProgress is not, id is
    // R.id.retryProgress here, and statusDot is never searched.
    String missingId;
    missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
