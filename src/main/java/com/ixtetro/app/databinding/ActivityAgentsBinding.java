/*
 * View binding for the agents layout: it inflates the layout, resolves four required children
 * under a LinearLayout root and stores them as final fields. inflate always ends in bind, and only
 * bind calls the private constructor, so every field of a returned object is non-null. bind uses a
 * labeled block whose breaks leave the failed id in id for the exception thrown after it.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

public final class ActivityAgentsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agentsContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvEmpty;

  private ActivityAgentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agentsContainer, @NonNull ImageView btnBack,
      @NonNull ProgressBar progressBar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.agentsContainer = agentsContainer;
    this.btnBack = btnBack;
    this.progressBar = progressBar;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityAgentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated layout rather than parent; parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.activity_agents, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agentsContainer;
      // A view of the wrong type under this id throws ClassCastException at this assignment rather
      // than reaching the null check.
      LinearLayout agentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (agentsContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ActivityAgentsBinding((LinearLayout) rootView, agentsContainer, btnBack, progressBar,
          tvEmpty);
    }
    // Reached only through a break; the success path returns inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
