/*
 * Gives typed access to the three required views of the contact screen, a FrameLayout, a
 * LinearLayout and a progress bar, under a LinearLayout root. inflate creates the layout detached,
 * attaches it on request and passes it to bind. bind checks each ID in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout rather than a button class; the layout must match this type, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout btnBack;

  /**
   * A plain LinearLayout, not a list widget, so its children are whatever the layout or the caller
   * places in it.
   */
  @NonNull
  public final LinearLayout contactList;

  @NonNull
  public final ProgressBar contactLoading;

  private ActivityContactBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull LinearLayout contactList, @NonNull ProgressBar contactLoading) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contactList = contactList;
    this.contactLoading = contactLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, if present, only supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Storing id before each lookup lets the failure path name the first missing view out of the
    // three.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.contactList;
      LinearLayout contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contactLoading;
      ProgressBar contactLoading = ViewBindings.findChildViewById(rootView, id);
      if (contactLoading == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root must be a LinearLayout for this cast to
      // succeed.
      return new ActivityContactBinding((LinearLayout) rootView, btnBack, contactList,
          contactLoading);
    }
    // Reports the view by resource name, of the form package:id/contactList, instead of by its
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
