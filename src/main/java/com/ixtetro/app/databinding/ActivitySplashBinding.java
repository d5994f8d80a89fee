/*
 * Wraps the splash screen's view tree, a ConstraintLayout root holding a logo image, a progress
 * bar and a tagline text view. inflate builds the tree from R.layout.activity_splash and passes it
 * to bind. bind returns a holder with all three fields set, or throws naming the first view it
 * could not find.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

public final class ActivitySplashBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splashLogo;

  @NonNull
  public final ProgressBar splashProgress;

  @NonNull
  public final TextView splashTagline;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splashLogo,
      @NonNull ProgressBar splashProgress, @NonNull TextView splashTagline) {
    this.rootView = rootView;
    this.splashLogo = splashLogo;
    this.splashProgress = splashProgress;
    this.splashTagline = splashTagline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the ConstraintLayout itself; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the splash layout's ConstraintLayout root, or the cast below throws
   * ClassCastException.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in the order logo, progress, tagline; the first null breaks out with id still
      // naming that view.
      id = R.id.splashLogo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splashProgress;
      ProgressBar splashProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      id = R.id.splashTagline;
      TextView splashTagline = ViewBindings.findChildViewById(rootView, id);
      if (splashTagline == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new ActivitySplashBinding((ConstraintLayout) rootView, splashLogo, splashProgress,
          splashTagline);
    }
    // Builds the message from the failing id's full resource name, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
