/*
 * Gathers the ten child views of the incoming trip layout, plus its LinearLayout root, into typed
 * final fields. inflate creates the layout and hands the root to bind, or a caller can bind an
 * existing root directly. bind looks up each id in declaration order and constructs the instance
 * only when all are found. On the first missing id it throws a NullPointerException that names it.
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

/** View binding for activity_incoming_trip.xml. */
public final class ActivityIncomingTripBinding {
  /**
   * Exposed through getRootView and, typed as View, through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final MaterialButton btnDecline;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final TextView dropoffAddress;

  @NonNull
  public final TextView fareValue;

  @NonNull
  public final TextView pickupAddress;

  @NonNull
  public final LinearLayout rideModeBadge;

  @NonNull
  public final TextView rideModeIcon;

  @NonNull
  public final TextView rideModeLabel;

  /**
   * Only called from bind once every view has been found, so no argument is null.
   */
  private ActivityIncomingTripBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAccept, @NonNull MaterialButton btnDecline,
      @NonNull TextView countdownText, @NonNull TextView distanceText,
      @NonNull TextView dropoffAddress, @NonNull TextView fareValue,
      @NonNull TextView pickupAddress, @NonNull LinearLayout rideModeBadge,
      @NonNull TextView rideModeIcon, @NonNull TextView rideModeLabel) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.countdownText = countdownText;
    this.distanceText = distanceText;
    this.dropoffAddress = dropoffAddress;
    this.fareValue = fareValue;
    this.pickupAddress = pickupAddress;
    this.rideModeBadge = rideModeBadge;
    this.rideModeIcon = rideModeIcon;
    this.rideModeLabel = rideModeLabel;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Leaves the root detached, with no parent from which to take layout parameters.
   */
  @NonNull
  public static ActivityIncomingTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomingTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here, so the call returns the new root itself and
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_incoming_trip, parent, false);
    // Requires a non-null parent in this case, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomingTripBinding bind(@NonNull View view) {
    MaterialButton btnAccept;
    MaterialButton btnDecline;
    TextView countdownText;
    TextView distanceText;
    TextView dropoffAddress;
    TextView fareValue;
    TextView pickupAddress;
    LinearLayout rideModeBadge;
    TextView rideModeIcon;
    TextView rideModeLabel;

    // Holds whichever id is being looked up, so the exception below can name the exact view that
    // was absent.
    int id;
    // A null lookup breaks out of this block, so the constructor runs only if all ten lookups
    // succeed.
    missingId: {
      id = R.id.btnAccept;
      btnAccept = ViewBindings.findChildViewById(view, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      btnDecline = ViewBindings.findChildViewById(view, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.countdownText;
      countdownText = ViewBindings.findChildViewById(view, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.distanceText;
      distanceText = ViewBindings.findChildViewById(view, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.dropoffAddress;
      dropoffAddress = ViewBindings.findChildViewById(view, id);
      if (dropoffAddress == null) {
        break missingId;
      }

      id = R.id.fareValue;
      fareValue = ViewBindings.findChildViewById(view, id);
      if (fareValue == null) {
        break missingId;
      }

      id = R.id.pickupAddress;
      pickupAddress = ViewBindings.findChildViewById(view, id);
      if (pickupAddress == null) {
        break missingId;
      }

      id = R.id.rideModeBadge;
      rideModeBadge = ViewBindings.findChildViewById(view, id);
      if (rideModeBadge == null) {
        break missingId;
      }

      id = R.id.rideModeIcon;
      rideModeIcon = ViewBindings.findChildViewById(view, id);
      if (rideModeIcon == null) {
        break missingId;
      }

      id = R.id.rideModeLabel;
      rideModeLabel = ViewBindings.findChildViewById(view, id);
      if (rideModeLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view passed to bind is not a LinearLayout.
      return new ActivityIncomingTripBinding((LinearLayout) view, btnAccept, btnDecline,
          countdownText, distanceText, dropoffAddress, fareValue, pickupAddress, rideModeBadge,
          rideModeIcon, rideModeLabel);
    }
    // Example: with btnAccept, btnDecline and countdownText present but distanceText absent, id is
    // R.id.distanceText at the break, and the six ids after it are not searched.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
