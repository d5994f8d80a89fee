/*
 * View binding for the active-trip layout. It inflates the layout, resolves 32 required child
 * views by id under a ConstraintLayout root, and keeps them as public final fields. inflate always
 * ends in bind, and bind is the only caller of the private constructor, so a returned object never
 * carries a null view. bind uses one labeled block: each failed lookup breaks out with id still
 * holding the failed resource id. The code after the block turns that id into its resource name
 * for the NullPointerException message. A successful pass returns from inside the block, so that
 * tail runs only on failure.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

import org.osmdroid.views.MapView;

public final class ActivityActiveTripBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomCard;

  /**
   * Held as a FrameLayout, not a button type, so only View and FrameLayout methods are available.
   * The layout must give this id a FrameLayout or subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout btnCallPassenger;

  @NonNull
  public final MaterialButton btnCancelTrip;

  @NonNull
  public final MaterialButton btnChat;

  /**
   * Another FrameLayout, as is btnNavigate below; the same type rule applies to both.
   */
  @NonNull
  public final FrameLayout btnInfoMeter;

  @NonNull
  public final FrameLayout btnNavigate;

  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final MaterialButton btnSecondary;

  @NonNull
  public final MaterialButton btnWhatsapp;

  @NonNull
  public final LinearLayout communicationBox;

  /**
   * Exposed only as a LinearLayout with no visibility set here, so showing or hiding it is up to
   * whoever holds the binding.
   */
  @NonNull
  public final LinearLayout earlyStopBanner;

  /**
   * An ImageView, as is statusEmoji, so both take image resources rather than text.
   */
  @NonNull
  public final ImageView gpsStatusIcon;

  @NonNull
  public final TextView liveDistance;

  @NonNull
  public final TextView liveFare;

  @NonNull
  public final LinearLayout liveMeterBox;

  @NonNull
  public final TextView liveTime;

  /**
   * An osmdroid MapView; the binding only stores the reference and does no map setup, so
   * configuring it is left to whoever holds the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView passengerImage;

  @NonNull
  public final FrameLayout passengerImageContainer;

  @NonNull
  public final LinearLayout passengerInfoPanel;

  @NonNull
  public final TextView passengerName;

  @NonNull
  public final TextView passengerRating;

  /**
   * A TextView with no text set by the binding; it shows what the layout declares until the holder
   * writes to it.
   */
  @NonNull
  public final TextView speedValue;

  @NonNull
  public final LinearLayout speedometerContainer;

  @NonNull
  public final TextView statusAddress;

  @NonNull
  public final ImageView statusEmoji;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final FrameLayout topStatus;

  @NonNull
  public final TextView tripDistance;

  @NonNull
  public final TextView tripDuration;

  @NonNull
  public final TextView tripFare;

  @NonNull
  public final LinearLayout tripInfoPanel;

  /**
   * Private and reached only from bind, after every argument has passed its null check. The
   * argument order must match the call at the end of bind: many parameters share a type, so a swap
   * would still compile.
   */
  private ActivityActiveTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomCard, @NonNull FrameLayout btnCallPassenger,
      @NonNull MaterialButton btnCancelTrip, @NonNull MaterialButton btnChat,
      @NonNull FrameLayout btnInfoMeter, @NonNull FrameLayout btnNavigate,
      @NonNull MaterialButton btnPrimary, @NonNull MaterialButton btnSecondary,
      @NonNull MaterialButton btnWhatsapp, @NonNull LinearLayout communicationBox,
      @NonNull LinearLayout earlyStopBanner, @NonNull ImageView gpsStatusIcon,
      @NonNull TextView liveDistance, @NonNull TextView liveFare,
      @NonNull LinearLayout liveMeterBox, @NonNull TextView liveTime, @NonNull MapView mapView,
      @NonNull ImageView passengerImage, @NonNull FrameLayout passengerImageContainer,
      @NonNull LinearLayout passengerInfoPanel, @NonNull TextView passengerName,
      @NonNull TextView passengerRating, @NonNull TextView speedValue,
      @NonNull LinearLayout speedometerContainer, @NonNull TextView statusAddress,
      @NonNull ImageView statusEmoji, @NonNull TextView statusTitle, @NonNull FrameLayout topStatus,
      @NonNull TextView tripDistance, @NonNull TextView tripDuration, @NonNull TextView tripFare,
      @NonNull LinearLayout tripInfoPanel) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.btnCallPassenger = btnCallPassenger;
    this.btnCancelTrip = btnCancelTrip;
    this.btnChat = btnChat;
    this.btnInfoMeter = btnInfoMeter;
    this.btnNavigate = btnNavigate;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.btnWhatsapp = btnWhatsapp;
    this.communicationBox = communicationBox;
    this.earlyStopBanner = earlyStopBanner;
    this.gpsStatusIcon = gpsStatusIcon;
    this.liveDistance = liveDistance;
    this.liveFare = liveFare;
    this.liveMeterBox = liveMeterBox;
    this.liveTime = liveTime;
    this.mapView = mapView;
    this.passengerImage = passengerImage;
    this.passengerImageContainer = passengerImageContainer;
    this.passengerInfoPanel = passengerInfoPanel;
    this.passengerName = passengerName;
    this.passengerRating = passengerRating;
    this.speedValue = speedValue;
    this.speedometerContainer = speedometerContainer;
    this.statusAddress = statusAddress;
    this.statusEmoji = statusEmoji;
    this.statusTitle = statusTitle;
    this.topStatus = topStatus;
    this.tripDistance = tripDistance;
    this.tripDuration = tripDuration;
    this.tripFare = tripFare;
    this.tripInfoPanel = tripInfoPanel;
  }

  /**
   * Delegates to getRootView, so both return the same ConstraintLayout.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityActiveTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach; without a parent, the root's layout_
    // attributes get no params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActiveTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes get params from it. attachToRoot false
    // keeps inflate returning the inflated view instead of parent, and bind needs that view as its
    // root.
    View root = inflater.inflate(R.layout.activity_active_trip, parent, false);
    // Attaching is done here by hand after inflation; parent must be non-null in this case, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActiveTripBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Lookups run in the listed order, so when several views are missing, only the first one in
    // this sequence is named in the exception.
    missingId: {
      id = R.id.bottomCard;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches. Its generic result is cast at this assignment, so a view of another type throws
      // ClassCastException instead of reaching the null check.
      LinearLayout bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.btnCallPassenger;
      FrameLayout btnCallPassenger = ViewBindings.findChildViewById(rootView, id);
      if (btnCallPassenger == null) {
        break missingId;
      }

      id = R.id.btnCancelTrip;
      MaterialButton btnCancelTrip = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTrip == null) {
        break missingId;
      }

      id = R.id.btnChat;
      MaterialButton btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.btnInfoMeter;
      FrameLayout btnInfoMeter = ViewBindings.findChildViewById(rootView, id);
      if (btnInfoMeter == null) {
        break missingId;
      }

      id = R.id.btnNavigate;
      FrameLayout btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      id = R.id.btnPrimary;
      MaterialButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      MaterialButton btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.btnWhatsapp;
      MaterialButton btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.communicationBox;
      LinearLayout communicationBox = ViewBindings.findChildViewById(rootView, id);
      if (communicationBox == null) {
        break missingId;
      }

      id = R.id.earlyStopBanner;
      LinearLayout earlyStopBanner = ViewBindings.findChildViewById(rootView, id);
      if (earlyStopBanner == null) {
        break missingId;
      }

      id = R.id.gpsStatusIcon;
      ImageView gpsStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (gpsStatusIcon == null) {
        break missingId;
      }

      id = R.id.liveDistance;
      TextView liveDistance = ViewBindings.findChildViewById(rootView, id);
      if (liveDistance == null) {
        break missingId;
      }

      id = R.id.liveFare;
      TextView liveFare = ViewBindings.findChildViewById(rootView, id);
      if (liveFare == null) {
        break missingId;
      }

      id = R.id.liveMeterBox;
      LinearLayout liveMeterBox = ViewBindings.findChildViewById(rootView, id);
      if (liveMeterBox == null) {
        break missingId;
      }

      id = R.id.liveTime;
      TextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The map view goes through the same null check as every other view; no view in this binding
      // is optional.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.passengerImage;
      ImageView passengerImage = ViewBindings.findChildViewById(rootView, id);
      if (passengerImage == null) {
        break missingId;
      }

      id = R.id.passengerImageContainer;
      FrameLayout passengerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (passengerImageContainer == null) {
        break missingId;
      }

      id = R.id.passengerInfoPanel;
      LinearLayout passengerInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (passengerInfoPanel == null) {
        break missingId;
      }

      id = R.id.passengerName;
      TextView passengerName = ViewBindings.findChildViewById(rootView, id);
      if (passengerName == null) {
        break missingId;
      }

      id = R.id.passengerRating;
      TextView passengerRating = ViewBindings.findChildViewById(rootView, id);
      if (passengerRating == null) {
        break missingId;
      }

      id = R.id.speedValue;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.speedometerContainer;
      LinearLayout speedometerContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedometerContainer == null) {
        break missingId;
      }

      id = R.id.statusAddress;
      TextView statusAddress = ViewBindings.findChildViewById(rootView, id);
      if (statusAddress == null) {
        break missingId;
      }

      id = R.id.statusEmoji;
      ImageView statusEmoji = ViewBindings.findChildViewById(rootView, id);
      if (statusEmoji == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.topStatus;
      FrameLayout topStatus = ViewBindings.findChildViewById(rootView, id);
      if (topStatus == null) {
        break missingId;
      }

      id = R.id.tripDistance;
      TextView tripDistance = ViewBindings.findChildViewById(rootView, id);
      if (tripDistance == null) {
        break missingId;
      }

      id = R.id.tripDuration;
      TextView tripDuration = ViewBindings.findChildViewById(rootView, id);
      if (tripDuration == null) {
        break missingId;
      }

      id = R.id.tripFare;
      TextView tripFare = ViewBindings.findChildViewById(rootView, id);
      if (tripFare == null) {
        break missingId;
      }

      id = R.id.tripInfoPanel;
      // Last lookup; if it passes, every local collected above is non-null.
      LinearLayout tripInfoPanel = ViewBindings.findChildViewById(rootView, id);
      if (tripInfoPanel == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeed; the cast requires the layout's root element to
      // be a ConstraintLayout.
      return new ActivityActiveTripBinding((ConstraintLayout) rootView, bottomCard, btnCallPassenger,
          btnCancelTrip, btnChat, btnInfoMeter, btnNavigate, btnPrimary, btnSecondary, btnWhatsapp,
          communicationBox, earlyStopBanner, gpsStatusIcon, liveDistance, liveFare, liveMeterBox,
          liveTime, mapView, passengerImage, passengerImageContainer, passengerInfoPanel,
          passengerName, passengerRating, speedValue, speedometerContainer, statusAddress,
          statusEmoji, statusTitle, topStatus, tripDistance, tripDuration, tripFare, tripInfoPanel);
    }
    // Runs only after a break, since the success path returns inside the block. getResourceName
    // gives the package-qualified name, so the message names the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same type the other bindings here throw for a missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
