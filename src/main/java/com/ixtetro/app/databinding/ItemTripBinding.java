/*
 * Binds the trip row layout to seven text views and one image view, held in final fields. inflate
 * builds the tree from the layout and hands its root to bind. bind looks up the eight views in a
 * fixed order and returns a binding only when all are found. Otherwise it throws, naming the first
 * missing one.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;

public final class ItemTripBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tripDate;

  @NonNull
  public final TextView tripDistance;

  @NonNull
  public final TextView tripFare;

  @NonNull
  public final TextView tripFrom;

  @NonNull
  public final ImageView tripStatusEmoji;

  @NonNull
  public final TextView tripStatusText;

  @NonNull
  public final TextView tripSupportBtn;

  @NonNull
  public final TextView tripTo;

  /**
   * Private; bind is the only caller, after all eight lookups succeed.
   */
  private ItemTripBinding(@NonNull LinearLayout rootView, @NonNull TextView tripDate,
      @NonNull TextView tripDistance, @NonNull TextView tripFare, @NonNull TextView tripFrom,
      @NonNull ImageView tripStatusEmoji, @NonNull TextView tripStatusText,
      @NonNull TextView tripSupportBtn, @NonNull TextView tripTo) {
    this.rootView = rootView;
    this.tripDate = tripDate;
    this.tripDistance = tripDistance;
    this.tripFare = tripFare;
    this.tripFrom = tripFrom;
    this.tripStatusEmoji = tripStatusEmoji;
    this.tripStatusText = tripStatusText;
    this.tripSupportBtn = tripSupportBtn;
    this.tripTo = tripTo;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is inflated without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater returns the parent, and bind would
    // search the wrong view. The root is added by hand instead, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTripBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first one not found is reported by its ID.
    int id;
    missingId: {
      id = R.id.tripDate;
      TextView tripDate = ViewBindings.findChildViewById(rootView, id);
      if (tripDate == null) {
        break missingId;
      }

      id = R.id.tripDistance;
      TextView tripDistance = ViewBindings.findChildViewById(rootView, id);
      if (tripDistance == null) {
        break missingId;
      }

      id = R.id.tripFare;
      TextView tripFare = ViewBindings.findChildViewById(rootView, id);
      if (tripFare == null) {
        break missingId;
      }

      id = R.id.tripFrom;
      TextView tripFrom = ViewBindings.findChildViewById(rootView, id);
      if (tripFrom == null) {
        break missingId;
      }

      id = R.id.tripStatusEmoji;
      // The lookup result is cast to ImageView on assignment. A view of another type with this ID
      // throws ClassCastException rather than being treated as missing.
      ImageView tripStatusEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tripStatusEmoji == null) {
        break missingId;
      }

      id = R.id.tripStatusText;
      TextView tripStatusText = ViewBindings.findChildViewById(rootView, id);
      if (tripStatusText == null) {
        break missingId;
      }

      id = R.id.tripSupportBtn;
      // Looked up as a TextView, so the view with this ID must be a TextView or a subclass.
      TextView tripSupportBtn = ViewBindings.findChildViewById(rootView, id);
      if (tripSupportBtn == null) {
        break missingId;
      }

      id = R.id.tripTo;
      TextView tripTo = ViewBindings.findChildViewById(rootView, id);
      if (tripTo == null) {
        break missingId;
      }

      // ClassCastException here if the layout's root is not a LinearLayout.
      return new ItemTripBinding((LinearLayout) rootView, tripDate, tripDistance, tripFare,
          tripFrom, tripStatusEmoji, tripStatusText, tripSupportBtn, tripTo);
    }
    // Example: if only tripStatusText is absent, five lookups pass and id is R.id.tripStatusText.
    // Its full resource name then ends up in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
