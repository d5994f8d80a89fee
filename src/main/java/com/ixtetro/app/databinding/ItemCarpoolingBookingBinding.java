/*
 * Binds a carpooling booking list item layout to a call button and five text views for distance,
 * order, passenger name, pickup address and seats. inflate creates the layout and passes its root
 * to bind, which looks up the six ids in field order and stops at the first one absent. A binding
 * is constructed only when all six are found, and its final fields then refer to those views for
 * the binding's whole life.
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

public final class ItemCarpoolingBookingBinding {
  /**
   * Private and typed LinearLayout to match the cast in bind; reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialButton, so the lookup expects that class or a subclass under this id.
   */
  @NonNull
  public final MaterialButton btnCallPassenger;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvPassengerName;

  @NonNull
  public final TextView tvPickupAddress;

  @NonNull
  public final TextView tvSeats;

  /**
   * Private, so bind is the only way to construct one, and bind does so only after every lookup
   * has returned a view.
   */
  private ItemCarpoolingBookingBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCallPassenger, @NonNull TextView tvDistance,
      @NonNull TextView tvOrder, @NonNull TextView tvPassengerName,
      @NonNull TextView tvPickupAddress, @NonNull TextView tvSeats) {
    this.rootView = rootView;
    this.btnCallPassenger = btnCallPassenger;
    this.tvDistance = tvDistance;
    this.tvOrder = tvOrder;
    this.tvPassengerName = tvPassengerName;
    this.tvPickupAddress = tvPickupAddress;
    this.tvSeats = tvSeats;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarpoolingBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ItemCarpoolingBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here; attachToRoot stays false so the
    // returned view is the item's own root.
    View root = inflater.inflate(R.layout.item_carpooling_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast on the first absent id. For example, if tvPassengerName is missing,
   * btnCallPassenger, tvDistance and tvOrder are found, id is left at R.id.tvPassengerName, and
   * the pickup address and seats are never looked up.
   */
  @NonNull
  public static ItemCarpoolingBookingBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnCallPassenger;
      MaterialButton btnCallPassenger = ViewBindings.findChildViewById(rootView, id);
      if (btnCallPassenger == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvPassengerName;
      TextView tvPassengerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPassengerName == null) {
        break missingId;
      }

      id = R.id.tvPickupAddress;
      TextView tvPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupAddress == null) {
        break missingId;
      }

      id = R.id.tvSeats;
      TextView tvSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvSeats == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout throws ClassCastException here, after all
      // child lookups passed.
      return new ItemCarpoolingBookingBinding((LinearLayout) rootView, btnCallPassenger, tvDistance,
          tvOrder, tvPassengerName, tvPickupAddress, tvSeats);
    }
    // The failing id is converted to its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
