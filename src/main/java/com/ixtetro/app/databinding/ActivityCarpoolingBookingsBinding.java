/*
 * Caches the seven required views of the carpooling bookings screen, including a RecyclerView, a
 * progress bar and two text views, under a LinearLayout root. Both inflate overloads inflate the
 * same layout without attaching it, optionally add it to the given parent, and then hand it to
 * bind. bind resolves each ID in turn. It either returns a holder whose fields are all non-null or
 * throws a NullPointerException that names the first ID it could not find.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityCarpoolingBookingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar bookingsProgress;

  /**
   * Typed as LinearLayout rather than a button class; if the layout declares btnBack as another
   * view type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final MaterialButton btnStartRide;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView rvBookings;

  @NonNull
  public final TextView tvRideDescription;

  @NonNull
  public final TextView tvSeatsInfo;

  /**
   * Private; bind is the only caller, and it passes the views in the same order it found them.
   */
  private ActivityCarpoolingBookingsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar bookingsProgress, @NonNull LinearLayout btnBack,
      @NonNull MaterialButton btnStartRide, @NonNull LinearLayout emptyView,
      @NonNull RecyclerView rvBookings, @NonNull TextView tvRideDescription,
      @NonNull TextView tvSeatsInfo) {
    this.rootView = rootView;
    this.bookingsProgress = bookingsProgress;
    this.btnBack = btnBack;
    this.btnStartRide = btnStartRide;
    this.emptyView = emptyView;
    this.rvBookings = rvBookings;
    this.tvRideDescription = tvRideDescription;
    this.tvSeatsInfo = tvSeatsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarpoolingBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarpoolingBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false so the returned root is always the layout's own
    // top view and never the parent.
    View root = inflater.inflate(R.layout.activity_carpooling_bookings, parent, false);
    // Attachment is optional; when it is requested, parent must be non-null for addView to work.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarpoolingBookingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before every lookup, so the code after the block can report exactly which view
    // was missing; the order here decides which ID wins when several are absent.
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

      id = R.id.btnStartRide;
      MaterialButton btnStartRide = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRide == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rvBookings;
      // The generic lookup is cast to RecyclerView on assignment, so the layout must use that
      // class or a subclass for rvBookings.
      RecyclerView rvBookings = ViewBindings.findChildViewById(rootView, id);
      if (rvBookings == null) {
        break missingId;
      }

      id = R.id.tvRideDescription;
      TextView tvRideDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRideDescription == null) {
        break missingId;
      }

      id = R.id.tvSeatsInfo;
      TextView tvSeatsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatsInfo == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned non-null; the root must actually be a
      // LinearLayout, or this cast throws.
      return new ActivityCarpoolingBookingsBinding((LinearLayout) rootView, bookingsProgress,
          btnBack, btnStartRide, emptyView, rvBookings, tvRideDescription, tvSeatsInfo);
    }
    // getResourceName yields a string such as package:id/tvSeatsInfo, which makes the failure
    // readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
