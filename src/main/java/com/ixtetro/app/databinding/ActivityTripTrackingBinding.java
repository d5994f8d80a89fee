/*
 * Binds the trip-tracking screen layout to typed view references. inflate builds the tree from
 * R.layout.activity_trip_tracking and gives the root to bind. bind looks up 35 required children
 * by id, including an osmdroid MapView, and hands them with the ConstraintLayout root to the
 * private constructor. Lookups run in alphabetical order of id name, and the first missing one
 * aborts binding with an exception naming it. The object keeps no other state than these final
 * references.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

import org.osmdroid.views.MapView;

public final class ActivityTripTrackingBinding implements ViewBinding {
  /**
   * The root here is a ConstraintLayout, unlike a LinearLayout-rooted layout, so getRoot() returns
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a NestedScrollView; its children are reachable through the other fields because bind
   * searches the whole subtree below the root.
   */
  @NonNull
  public final NestedScrollView bottomPanel;

  @NonNull
  public final FrameLayout btnBack;

  /**
   * A FrameLayout, not a button class, so click handling goes through the generic View listener
   * methods.
   */
  @NonNull
  public final FrameLayout btnCallDriver;

  /**
   * The first of several MaterialButton fields; callers get the Material button API without
   * casting.
   */
  @NonNull
  public final MaterialButton btnChatPassenger;

  @NonNull
  public final LinearLayout btnEmergency;

  /**
   * The three gender fields share the LinearLayout type, so the compiler cannot catch one being
   * passed in place of another in the constructor.
   */
  @NonNull
  public final LinearLayout btnGenderAny;

  @NonNull
  public final LinearLayout btnGenderFemale;

  @NonNull
  public final LinearLayout btnGenderMale;

  /**
   * Same pattern as the gender options: three LinearLayout fields with identical types.
   */
  @NonNull
  public final LinearLayout btnModeDrift;

  @NonNull
  public final LinearLayout btnModeNormal;

  @NonNull
  public final LinearLayout btnModeSpeed;

  @NonNull
  public final MaterialButton btnPrimary;

  @NonNull
  public final MaterialButton btnSecondary;

  @NonNull
  public final MaterialButton btnWhatsappPassenger;

  @NonNull
  public final LinearLayout couponBox;

  @NonNull
  public final LinearLayout couponList;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final LinearLayout driverBox;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverPlate;

  @NonNull
  public final TextView driverRating;

  @NonNull
  public final TextView driverVehicle;

  @NonNull
  public final TextView durationValue;

  /**
   * Typed as plain View, so this lookup accepts any view class under this id, and only View
   * methods are available without a cast.
   */
  @NonNull
  public final View emergencyDot;

  @NonNull
  public final LinearLayout fareBox;

  @NonNull
  public final TextView fareValue;

  @NonNull
  public final LinearLayout genderBox;

  /**
   * The osmdroid map widget; bind only finds it, and any setup the map needs is outside this
   * class.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout rideModeBox;

  @NonNull
  public final ProgressBar searchProgress;

  @NonNull
  public final ImageView statusEmoji;

  @NonNull
  public final TextView statusSub;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final LinearLayout topStatus;

  /**
   * All 36 arguments are positional, and many share a type (LinearLayout, TextView,
   * MaterialButton). Swapping two arguments of the same type still compiles but wires a field to
   * the wrong view, so the order must match the call at the end of bind.
   */
  private ActivityTripTrackingBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView bottomPanel, @NonNull FrameLayout btnBack,
      @NonNull FrameLayout btnCallDriver, @NonNull MaterialButton btnChatPassenger,
      @NonNull LinearLayout btnEmergency, @NonNull LinearLayout btnGenderAny,
      @NonNull LinearLayout btnGenderFemale, @NonNull LinearLayout btnGenderMale,
      @NonNull LinearLayout btnModeDrift, @NonNull LinearLayout btnModeNormal,
      @NonNull LinearLayout btnModeSpeed, @NonNull MaterialButton btnPrimary,
      @NonNull MaterialButton btnSecondary, @NonNull MaterialButton btnWhatsappPassenger,
      @NonNull LinearLayout couponBox, @NonNull LinearLayout couponList,
      @NonNull TextView distanceValue, @NonNull LinearLayout driverBox,
      @NonNull ImageView driverImage, @NonNull TextView driverName, @NonNull TextView driverPlate,
      @NonNull TextView driverRating, @NonNull TextView driverVehicle,
      @NonNull TextView durationValue, @NonNull View emergencyDot, @NonNull LinearLayout fareBox,
      @NonNull TextView fareValue, @NonNull LinearLayout genderBox, @NonNull MapView mapView,
      @NonNull LinearLayout rideModeBox, @NonNull ProgressBar searchProgress,
      @NonNull ImageView statusEmoji, @NonNull TextView statusSub, @NonNull TextView statusTitle,
      @NonNull LinearLayout topStatus) {
    // Each field is assigned once here and is final, so a binding never points at a different view
    // later.
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.btnBack = btnBack;
    this.btnCallDriver = btnCallDriver;
    this.btnChatPassenger = btnChatPassenger;
    this.btnEmergency = btnEmergency;
    this.btnGenderAny = btnGenderAny;
    this.btnGenderFemale = btnGenderFemale;
    this.btnGenderMale = btnGenderMale;
    this.btnModeDrift = btnModeDrift;
    this.btnModeNormal = btnModeNormal;
    this.btnModeSpeed = btnModeSpeed;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.btnWhatsappPassenger = btnWhatsappPassenger;
    this.couponBox = couponBox;
    this.couponList = couponList;
    this.distanceValue = distanceValue;
    this.driverBox = driverBox;
    this.driverImage = driverImage;
    this.driverName = driverName;
    this.driverPlate = driverPlate;
    this.driverRating = driverRating;
    this.driverVehicle = driverVehicle;
    this.durationValue = durationValue;
    this.emergencyDot = emergencyDot;
    this.fareBox = fareBox;
    this.fareValue = fareValue;
    this.genderBox = genderBox;
    this.mapView = mapView;
    this.rideModeBox = rideModeBox;
    this.searchProgress = searchProgress;
    this.statusEmoji = statusEmoji;
    this.statusSub = statusSub;
    this.statusTitle = statusTitle;
    this.topStatus = topStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root bind needs. With
    // a true flag the inflater would return parent instead, and the root cast in bind would then
    // apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_trip_tracking, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripTrackingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows one pattern: set id, find the view, and break on null. On exit, id
    // therefore names the first view not found; with 35 checks, only that first one is reported,
    // and a fix may reveal the next.
    missingId: {
      id = R.id.bottomPanel;
      // The search covers descendants of rootView, not rootView itself, so the root's own id never
      // satisfies a lookup.
      NestedScrollView bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCallDriver;
      FrameLayout btnCallDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnCallDriver == null) {
        break missingId;
      }

      id = R.id.btnChatPassenger;
      // The result is cast to the assigned type; a view of another class under this id throws
      // ClassCastException rather than counting as missing.
      MaterialButton btnChatPassenger = ViewBindings.findChildViewById(rootView, id);
      if (btnChatPassenger == null) {
        break missingId;
      }

      id = R.id.btnEmergency;
      LinearLayout btnEmergency = ViewBindings.findChildViewById(rootView, id);
      if (btnEmergency == null) {
        break missingId;
      }

      id = R.id.btnGenderAny;
      LinearLayout btnGenderAny = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderAny == null) {
        break missingId;
      }

      id = R.id.btnGenderFemale;
      LinearLayout btnGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderFemale == null) {
        break missingId;
      }

      id = R.id.btnGenderMale;
      LinearLayout btnGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderMale == null) {
        break missingId;
      }

      id = R.id.btnModeDrift;
      LinearLayout btnModeDrift = ViewBindings.findChildViewById(rootView, id);
      if (btnModeDrift == null) {
        break missingId;
      }

      id = R.id.btnModeNormal;
      LinearLayout btnModeNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnModeNormal == null) {
        break missingId;
      }

      id = R.id.btnModeSpeed;
      LinearLayout btnModeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnModeSpeed == null) {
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

      id = R.id.btnWhatsappPassenger;
      MaterialButton btnWhatsappPassenger = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsappPassenger == null) {
        break missingId;
      }

      id = R.id.couponBox;
      LinearLayout couponBox = ViewBindings.findChildViewById(rootView, id);
      if (couponBox == null) {
        break missingId;
      }

      id = R.id.couponList;
      LinearLayout couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.distanceValue;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.driverBox;
      LinearLayout driverBox = ViewBindings.findChildViewById(rootView, id);
      if (driverBox == null) {
        break missingId;
      }

      id = R.id.driverImage;
      ImageView driverImage = ViewBindings.findChildViewById(rootView, id);
      if (driverImage == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driverPlate;
      TextView driverPlate = ViewBindings.findChildViewById(rootView, id);
      if (driverPlate == null) {
        break missingId;
      }

      id = R.id.driverRating;
      TextView driverRating = ViewBindings.findChildViewById(rootView, id);
      if (driverRating == null) {
        break missingId;
      }

      id = R.id.driverVehicle;
      TextView driverVehicle = ViewBindings.findChildViewById(rootView, id);
      if (driverVehicle == null) {
        break missingId;
      }

      id = R.id.durationValue;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.emergencyDot;
      // Any View subclass passes here, since the target type is View.
      View emergencyDot = ViewBindings.findChildViewById(rootView, id);
      if (emergencyDot == null) {
        break missingId;
      }

      id = R.id.fareBox;
      LinearLayout fareBox = ViewBindings.findChildViewById(rootView, id);
      if (fareBox == null) {
        break missingId;
      }

      id = R.id.fareValue;
      TextView fareValue = ViewBindings.findChildViewById(rootView, id);
      if (fareValue == null) {
        break missingId;
      }

      id = R.id.genderBox;
      LinearLayout genderBox = ViewBindings.findChildViewById(rootView, id);
      if (genderBox == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Requires the layout to hold an osmdroid MapView under this id; a different map class
      // causes a ClassCastException at this assignment.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rideModeBox;
      LinearLayout rideModeBox = ViewBindings.findChildViewById(rootView, id);
      if (rideModeBox == null) {
        break missingId;
      }

      id = R.id.searchProgress;
      ProgressBar searchProgress = ViewBindings.findChildViewById(rootView, id);
      if (searchProgress == null) {
        break missingId;
      }

      id = R.id.statusEmoji;
      ImageView statusEmoji = ViewBindings.findChildViewById(rootView, id);
      if (statusEmoji == null) {
        break missingId;
      }

      id = R.id.statusSub;
      TextView statusSub = ViewBindings.findChildViewById(rootView, id);
      if (statusSub == null) {
        break missingId;
      }

      id = R.id.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.topStatus;
      // The last lookup; reaching the constructor means all 35 children were found.
      LinearLayout topStatus = ViewBindings.findChildViewById(rootView, id);
      if (topStatus == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout. The argument order
      // follows the constructor's parameter list exactly.
      return new ActivityTripTrackingBinding((ConstraintLayout) rootView, bottomPanel, btnBack,
          btnCallDriver, btnChatPassenger, btnEmergency, btnGenderAny, btnGenderFemale,
          btnGenderMale, btnModeDrift, btnModeNormal, btnModeSpeed, btnPrimary, btnSecondary,
          btnWhatsappPassenger, couponBox, couponList, distanceValue, driverBox, driverImage,
          driverName, driverPlate, driverRating, driverVehicle, durationValue, emergencyDot, fareBox,
          fareValue, genderBox, mapView, rideModeBox, searchProgress, statusEmoji, statusSub,
          statusTitle, topStatus);
    }
    // Builds the message from the resource name of id. For example, if the layout lacked fareValue
    // but had every earlier view, the message would name fareValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
