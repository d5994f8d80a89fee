/*
 * Binds the passenger booking list item layout. inflate builds the view tree from that layout, and
 * bind finds its two buttons and six text views and keeps them in final fields, so callers need no
 * lookups of their own. Every path ends in bind, which either returns a full binding or throws. A
 * returned instance therefore never holds a null view, and its root is always a LinearLayout.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

public final class ItemPassengerCarpoolingBookingBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCallDriver;

  @NonNull
  public final MaterialButton btnCancelBooking;

  @NonNull
  public final TextView tvDest;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvPlate;

  @NonNull
  public final TextView tvSeats;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotal;

  /**
   * Private, so bind is the only caller, and only after all eight lookups have succeeded.
   */
  private ItemPassengerCarpoolingBookingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCallDriver, @NonNull MaterialButton btnCancelBooking,
      @NonNull TextView tvDest, @NonNull TextView tvDriverName, @NonNull TextView tvPlate,
      @NonNull TextView tvSeats, @NonNull TextView tvStatus, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.btnCallDriver = btnCallDriver;
    this.btnCancelBooking = btnCancelBooking;
    this.tvDest = tvDest;
    this.tvDriverName = tvDriverName;
    this.tvPlate = tvPlate;
    this.tvSeats = tvSeats;
    this.tvStatus = tvStatus;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, widened to View.
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemPassengerCarpoolingBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
    // attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassengerCarpoolingBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent instead of the new root, and bind would then search the wrong view. The parent still
    // supplies LayoutParams. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_passenger_carpooling_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassengerCarpoolingBookingBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnCallDriver;
      MaterialButton btnCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDriver == null) {
        break missingId;
      }

      id = R.id.btnCancelBooking;
      MaterialButton btnCancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelBooking == null) {
        break missingId;
      }

      id = R.id.tvDest;
      TextView tvDest = ViewBindings.findChildViewById(rootView, id);
      if (tvDest == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvPlate;
      TextView tvPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvPlate == null) {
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

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
      return new ItemPassengerCarpoolingBookingBinding((LinearLayout) rootView, btnCallDriver,
          btnCancelBooking, tvDest, tvDriverName, tvPlate, tvSeats, tvStatus, tvTotal);
    }
    // Reached only through a break, with id still holding the first ID for which
    // findChildViewById gave null.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tvDest is absent, the first two lookups pass and id ends as R.id.tvDest.
    // The message then ends with that ID's full resource name, in the form package:id/tvDest.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
