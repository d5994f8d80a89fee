/*
 * Binds the trip summary bottom sheet layout to typed view references: an OK button, a commission
 * divider, two row containers and five text views for amount, commission, distance, duration and
 * trip code. inflate creates the layout and hands its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind checks all nine ids in field order and constructs the binding
 * only when every one resolves, so no field of a returned instance is null.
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

public final class BottomSheetTripSummaryBinding {
  /**
   * Private and typed LinearLayout to match the cast in bind; getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View dividerCommission;

  /**
   * The row containers are bound as fields of their own, separate from tvCommission and
   * tvTripCode, so the containers and the text views can be handled independently.
   */
  @NonNull
  public final LinearLayout rowCommission;

  @NonNull
  public final LinearLayout rowTripCode;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCommission;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTripCode;

  private BottomSheetTripSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOk, @NonNull View dividerCommission,
      @NonNull LinearLayout rowCommission, @NonNull LinearLayout rowTripCode,
      @NonNull TextView tvAmount, @NonNull TextView tvCommission, @NonNull TextView tvDistance,
      @NonNull TextView tvDuration, @NonNull TextView tvTripCode) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.dividerCommission = dividerCommission;
    this.rowCommission = rowCommission;
    this.rowTripCode = rowTripCode;
    this.tvAmount = tvAmount;
    this.tvCommission = tvCommission;
    this.tvDistance = tvDistance;
    this.tvDuration = tvDuration;
    this.tvTripCode = tvTripCode;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTripSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws NullPointerException at addView, so callers
   * that attach must supply the parent.
   */
  @NonNull
  public static BottomSheetTripSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the sheet's own root; attaching, when asked
    // for, happens separately below.
    View root = inflater.inflate(R.layout.bottom_sheet_trip_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent id in field order. For example, if rowTripCode is missing, btnOk,
   * dividerCommission and rowCommission are found, id is left at R.id.rowTripCode, and none of the
   * five text views is looked up.
   */
  @NonNull
  public static BottomSheetTripSummaryBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnOk;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dividerCommission;
      View dividerCommission = ViewBindings.findChildViewById(rootView, id);
      if (dividerCommission == null) {
        break missingId;
      }

      id = R.id.rowCommission;
      LinearLayout rowCommission = ViewBindings.findChildViewById(rootView, id);
      if (rowCommission == null) {
        break missingId;
      }

      id = R.id.rowTripCode;
      LinearLayout rowTripCode = ViewBindings.findChildViewById(rootView, id);
      if (rowTripCode == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCommission;
      TextView tvCommission = ViewBindings.findChildViewById(rootView, id);
      if (tvCommission == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTripCode;
      TextView tvTripCode = ViewBindings.findChildViewById(rootView, id);
      if (tvTripCode == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new BottomSheetTripSummaryBinding((LinearLayout) rootView, btnOk, dividerCommission,
          rowCommission, rowTripCode, tvAmount, tvCommission, tvDistance, tvDuration, tvTripCode);
    }
    // The id of the failed lookup is converted to its resource name so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
