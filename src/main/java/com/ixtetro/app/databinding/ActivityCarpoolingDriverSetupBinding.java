/*
 * Gathers the sixteen required views of the carpooling driver setup screen: five clickable
 * controls of mixed types, two text inputs, three seek bars, four text views, a progress bar and
 * an osmdroid map view. Callers get an instance either through inflate, which inflates the layout
 * detached and attaches it on request, or through bind on a root they already hold. bind walks the
 * IDs in a fixed order and keeps the current ID in one variable, so a missing view can be reported
 * by name in a NullPointerException. On success every field is non-null and final for the life of
 * the holder. The root is typed as LinearLayout.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

import org.osmdroid.views.MapView;

public final class ActivityCarpoolingDriverSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnActivate;

  /**
   * A LinearLayout rather than a button; click handling, if any, is set up by the caller on this
   * container.
   */
  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final MaterialButton btnCancelRide;

  /**
   * Declared as ImageView, so callers get no button API here, and the layout must use ImageView or
   * a subclass for this ID.
   */
  @NonNull
  public final ImageView btnDestSearch;

  @NonNull
  public final MaterialButton btnViewBookings;

  /**
   * The osmdroid MapView is held like any other view; the binding does no map setup, so
   * configuring and lifecycle-forwarding the map is left to the caller.
   */
  @NonNull
  public final MapView carpoolingMapView;

  @NonNull
  public final ProgressBar carpoolingProgress;

  @NonNull
  public final EditText etDestSearch;

  @NonNull
  public final EditText etRideDescription;

  /**
   * The three SeekBar fields are bare references; their ranges and starting progress come from the
   * layout, not from this class.
   */
  @NonNull
  public final SeekBar seekPrice;

  @NonNull
  public final SeekBar seekRadius;

  @NonNull
  public final SeekBar seekSeats;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRadius;

  @NonNull
  public final TextView tvSeats;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; the parameter order matches the lookup order in bind, and every argument has already
   * been checked for null there.
   */
  private ActivityCarpoolingDriverSetupBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnActivate, @NonNull LinearLayout btnBack,
      @NonNull MaterialButton btnCancelRide, @NonNull ImageView btnDestSearch,
      @NonNull MaterialButton btnViewBookings, @NonNull MapView carpoolingMapView,
      @NonNull ProgressBar carpoolingProgress, @NonNull EditText etDestSearch,
      @NonNull EditText etRideDescription, @NonNull SeekBar seekPrice, @NonNull SeekBar seekRadius,
      @NonNull SeekBar seekSeats, @NonNull TextView tvPrice, @NonNull TextView tvRadius,
      @NonNull TextView tvSeats, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.btnBack = btnBack;
    this.btnCancelRide = btnCancelRide;
    this.btnDestSearch = btnDestSearch;
    this.btnViewBookings = btnViewBookings;
    this.carpoolingMapView = carpoolingMapView;
    this.carpoolingProgress = carpoolingProgress;
    this.etDestSearch = etDestSearch;
    this.etRideDescription = etRideDescription;
    this.seekPrice = seekPrice;
    this.seekRadius = seekRadius;
    this.seekSeats = seekSeats;
    this.tvPrice = tvPrice;
    this.tvRadius = tvRadius;
    this.tvSeats = tvSeats;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarpoolingDriverSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarpoolingDriverSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; parent is still passed so the root's
    // layout params match the parent type.
    View root = inflater.inflate(R.layout.activity_carpooling_driver_setup, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarpoolingDriverSetupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before its lookup, so a break leaves id on the first view that is
    // missing; views later in the order are not checked at all.
    missingId: {
      id = R.id.btnActivate;
      // findChildViewById searches only the descendants of rootView, so a matching ID on the root
      // itself is not found.
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btnBack;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancelRide;
      MaterialButton btnCancelRide = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRide == null) {
        break missingId;
      }

      id = R.id.btnDestSearch;
      ImageView btnDestSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnDestSearch == null) {
        break missingId;
      }

      id = R.id.btnViewBookings;
      MaterialButton btnViewBookings = ViewBindings.findChildViewById(rootView, id);
      if (btnViewBookings == null) {
        break missingId;
      }

      id = R.id.carpoolingMapView;
      // The result is cast to MapView on assignment; a different view class under this ID throws
      // ClassCastException instead of the missing-view error.
      MapView carpoolingMapView = ViewBindings.findChildViewById(rootView, id);
      if (carpoolingMapView == null) {
        break missingId;
      }

      id = R.id.carpoolingProgress;
      ProgressBar carpoolingProgress = ViewBindings.findChildViewById(rootView, id);
      if (carpoolingProgress == null) {
        break missingId;
      }

      id = R.id.etDestSearch;
      EditText etDestSearch = ViewBindings.findChildViewById(rootView, id);
      if (etDestSearch == null) {
        break missingId;
      }

      id = R.id.etRideDescription;
      EditText etRideDescription = ViewBindings.findChildViewById(rootView, id);
      if (etRideDescription == null) {
        break missingId;
      }

      id = R.id.seekPrice;
      SeekBar seekPrice = ViewBindings.findChildViewById(rootView, id);
      if (seekPrice == null) {
        break missingId;
      }

      id = R.id.seekRadius;
      SeekBar seekRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekRadius == null) {
        break missingId;
      }

      id = R.id.seekSeats;
      SeekBar seekSeats = ViewBindings.findChildViewById(rootView, id);
      if (seekSeats == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRadius;
      TextView tvRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvRadius == null) {
        break missingId;
      }

      id = R.id.tvSeats;
      TextView tvSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvSeats == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast to LinearLayout throws
      // ClassCastException if the layout's top view has another type.
      return new ActivityCarpoolingDriverSetupBinding((LinearLayout) rootView, btnActivate, btnBack,
          btnCancelRide, btnDestSearch, btnViewBookings, carpoolingMapView, carpoolingProgress,
          etDestSearch, etRideDescription, seekPrice, seekRadius, seekSeats, tvPrice, tvRadius,
          tvSeats, tvStatus);
    }
    // Resolves the integer ID to a name such as package:id/seekRadius for the message; if the ID
    // has no resource name, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
