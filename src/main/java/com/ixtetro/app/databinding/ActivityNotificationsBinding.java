/*
 * Binds the activity_notifications layout, whose root is a LinearLayout, to typed fields for six
 * child views. The inflate overloads build the tree and pass its root to bind, which finds each
 * child by id in a fixed order. Only when every lookup succeeds does bind call the private
 * constructor; otherwise it throws with the first absent id's resource name, so a returned binding
 * has no null fields.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityNotificationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final TextView btnMarkAll;

  @NonNull
  public final LinearLayout emptyBox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerNotifications;

  /**
   * The fields are final and assigned once, so they keep referring to the views found at bind
   * time.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnBack, @NonNull TextView btnMarkAll, @NonNull LinearLayout emptyBox,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerNotifications,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMarkAll = btnMarkAll;
    this.emptyBox = emptyBox;
    this.progressBar = progressBar;
    this.recyclerNotifications = recyclerNotifications;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater for layout params only; attaching is always left to the
    // addView below.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException
      // before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still set to that view's id, so the error names the first
    // missing child in lookup order.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnMarkAll;
      TextView btnMarkAll = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAll == null) {
        break missingId;
      }

      id = R.id.emptyBox;
      LinearLayout emptyBox = ViewBindings.findChildViewById(rootView, id);
      if (emptyBox == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerNotifications;
      RecyclerView recyclerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotifications == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only after all six lookups succeed, so a wrong root
      // type surfaces as ClassCastException here.
      return new ActivityNotificationsBinding((LinearLayout) rootView, btnBack, btnMarkAll,
          emptyBox, progressBar, recyclerNotifications, swipeRefresh);
    }
    // Turns the integer id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
