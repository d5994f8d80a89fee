/*
 * Binds the five required views of the passenger bookings screen: a progress bar, a RecyclerView,
 * a MaterialButton and two LinearLayouts, under a LinearLayout root. Instances come only from the
 * static factories. inflate builds the view tree and delegates to bind, and bind looks up each ID
 * under the root. A missing view aborts construction with a NullPointerException that names the
 * first absent ID.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityCarpoolingPassengerBookingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar bookingsProgress;

  /**
   * Typed as LinearLayout; a differently typed btnBack in the layout makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final MaterialButton btnSearchNew;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Holds only the reference; the adapter and layout manager are not set here, so the list shows
   * nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView rvPassengerBookings;

  /**
   * Private; reachable only through bind, after every view has been found.
   */
  private ActivityCarpoolingPassengerBookingsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar bookingsProgress, @NonNull LinearLayout btnBack,
      @NonNull MaterialButton btnSearchNew, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView rvPassengerBookings) {
    this.rootView = rootView;
    this.bookingsProgress = bookingsProgress;
    this.btnBack = btnBack;
    this.btnSearchNew = btnSearchNew;
    this.emptyView = emptyView;
    this.rvPassengerBookings = rvPassengerBookings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarpoolingPassengerBookingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is responsible for placing the
    // root, typically with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarpoolingPassengerBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the value handed to bind is the layout's root rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_carpooling_passenger_bookings, parent, false);
    // parent must be non-null when attachToParent is true, because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarpoolingPassengerBookingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ID is recorded before each lookup so that the failure path can name it; the lookups stop
    // at the first null.
    missingId: {
      id = R.id.bookingsProgress;
      ProgressBar bookingsProgress = ViewBindings.findChildViewById(rootView, id);
      if (bookingsProgress == null) {
        break missingId;
      }

      id = R.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearchNew;
      MaterialButton btnSearchNew = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchNew == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rvPassengerBookings;
      RecyclerView rvPassengerBookings = ViewBindings.findChildViewById(rootView, id);
      if (rvPassengerBookings == null) {
        break missingId;
      }

      // All five views were found; the root is cast to LinearLayout, which throws
      // ClassCastException if the layout's top view has another type.
      return new ActivityCarpoolingPassengerBookingsBinding((LinearLayout) rootView,
          bookingsProgress, btnBack, btnSearchNew, emptyView, rvPassengerBookings);
    }
    // Builds the message from the resource name, for example package:id/rvPassengerBookings,
    // rather than from the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
