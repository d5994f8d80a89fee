/*
 * Binds the carpooling driver bottom sheet layout to typed view references: one booking button and
 * six text views named for the driver and the ride. inflate creates the layout and passes its root
 * to bind, which looks up all seven ids under that root and constructs the binding only when none
 * is missing. Each field is final and set once by the private constructor, so a binding always
 * refers to the same views for its whole life.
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

public final class BottomSheetCarpoolingDriverBinding {
  /**
   * Private and typed LinearLayout because bind casts the root to that class; read it through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBookRide;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvDriverPlate;

  @NonNull
  public final TextView tvDriverPrice;

  @NonNull
  public final TextView tvDriverRating;

  @NonNull
  public final TextView tvDriverSeats;

  @NonNull
  public final TextView tvRideDescription;

  /**
   * Reached only from bind after all seven lookups succeed, so none of the arguments is null.
   */
  private BottomSheetCarpoolingDriverBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBookRide, @NonNull TextView tvDriverName,
      @NonNull TextView tvDriverPlate, @NonNull TextView tvDriverPrice,
      @NonNull TextView tvDriverRating, @NonNull TextView tvDriverSeats,
      @NonNull TextView tvRideDescription) {
    this.rootView = rootView;
    this.btnBookRide = btnBookRide;
    this.tvDriverName = tvDriverName;
    this.tvDriverPlate = tvDriverPlate;
    this.tvDriverPrice = tvDriverPrice;
    this.tvDriverRating = tvDriverRating;
    this.tvDriverSeats = tvDriverSeats;
    this.tvRideDescription = tvRideDescription;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCarpoolingDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the true branch calls addView on
   * it.
   */
  @NonNull
  public static BottomSheetCarpoolingDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attachToRoot stays false so the returned
    // view is the sheet's own root and not the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_carpooling_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven ids in a fixed order and throws on the first one absent. For example, if
   * tvDriverPrice is missing, btnBookRide, tvDriverName and tvDriverPlate are found, id is left at
   * R.id.tvDriverPrice and the message names it, while rating, seats and description are never
   * checked.
   */
  @NonNull
  public static BottomSheetCarpoolingDriverBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnBookRide;
      MaterialButton btnBookRide = ViewBindings.findChildViewById(rootView, id);
      if (btnBookRide == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvDriverPlate;
      TextView tvDriverPlate = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPlate == null) {
        break missingId;
      }

      id = R.id.tvDriverPrice;
      TextView tvDriverPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverPrice == null) {
        break missingId;
      }

      id = R.id.tvDriverRating;
      TextView tvDriverRating = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverRating == null) {
        break missingId;
      }

      id = R.id.tvDriverSeats;
      TextView tvDriverSeats = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverSeats == null) {
        break missingId;
      }

      id = R.id.tvRideDescription;
      TextView tvRideDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRideDescription == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException after every child
      // lookup has passed.
      return new BottomSheetCarpoolingDriverBinding((LinearLayout) rootView, btnBookRide,
          tvDriverName, tvDriverPlate, tvDriverPrice, tvDriverRating, tvDriverSeats,
          tvRideDescription);
    }
    // Only the first missing id is reported, so a layout missing several views shows one error per
    // fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
