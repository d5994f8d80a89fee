/*
 * Holds typed references to sixteen child views of the activity_passenger_home layout, including
 * an osmdroid MapView, along with the ConstraintLayout that contains them. An instance comes from
 * inflate, which builds the view tree and hands its root to bind, or from bind called directly on
 * a tree that already exists. bind finds every view by id in a fixed order and throws on the first
 * one it cannot find, so a returned binding never holds a null field. The fields are final, so
 * each binding stays tied to one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

import org.osmdroid.views.MapView;

public final class ActivityPassengerHomeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the return type to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomCard;

  @NonNull
  public final MaterialButton btnCarpooling;

  @NonNull
  public final LinearLayout btnDestination;

  @NonNull
  public final MaterialButton btnDrift;

  @NonNull
  public final MaterialButton btnGoAddGps;

  @NonNull
  public final FrameLayout btnHistory;

  @NonNull
  public final MaterialButton btnLocateMe;

  @NonNull
  public final FrameLayout btnMenu;

  @NonNull
  public final FrameLayout btnRecenter;

  @NonNull
  public final MaterialButton btnSpeed;

  @NonNull
  public final TextView currentLocText;

  @NonNull
  public final ImageView gpsPin;

  @NonNull
  public final LinearLayout gpsPinContainer;

  @NonNull
  public final TextView gpsPinHint;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout sideButtonsContainer;

  /**
   * Private so that every instance passes through bind, which has already null-checked each
   * argument; it only stores the references.
   */
  private ActivityPassengerHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomCard, @NonNull MaterialButton btnCarpooling,
      @NonNull LinearLayout btnDestination, @NonNull MaterialButton btnDrift,
      @NonNull MaterialButton btnGoAddGps, @NonNull FrameLayout btnHistory,
      @NonNull MaterialButton btnLocateMe, @NonNull FrameLayout btnMenu,
      @NonNull FrameLayout btnRecenter, @NonNull MaterialButton btnSpeed,
      @NonNull TextView currentLocText, @NonNull ImageView gpsPin,
      @NonNull LinearLayout gpsPinContainer, @NonNull TextView gpsPinHint, @NonNull MapView mapView,
      @NonNull LinearLayout sideButtonsContainer) {
    this.rootView = rootView;
    this.bottomCard = bottomCard;
    this.btnCarpooling = btnCarpooling;
    this.btnDestination = btnDestination;
    this.btnDrift = btnDrift;
    this.btnGoAddGps = btnGoAddGps;
    this.btnHistory = btnHistory;
    this.btnLocateMe = btnLocateMe;
    this.btnMenu = btnMenu;
    this.btnRecenter = btnRecenter;
    this.btnSpeed = btnSpeed;
    this.currentLocText = currentLocText;
    this.gpsPin = gpsPin;
    this.gpsPinContainer = gpsPinContainer;
    this.gpsPinHint = gpsPinHint;
    this.mapView = mapView;
    this.sideButtonsContainer = sideButtonsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for a root that goes into no container; it delegates with a null parent and no
   * attaching.
   */
  @NonNull
  public static ActivityPassengerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the view is added to it by hand
   * after inflation.
   */
  @NonNull
  public static ActivityPassengerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params for the root. Forcing attachToRoot to
    // false makes it return the layout's own root rather than parent, which bind needs whichever
    // value attachToParent has.
    View root = inflater.inflate(R.layout.activity_passenger_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as bind's exception, after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Accepts any view tree carrying the expected ids, not only one made by inflate. rootView itself
   * must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityPassengerHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the error
    // path, with id still holding the id that was not found.
    missingId: {
      // The first failed lookup stops the scan, so only that view is reported. If bottomCard is
      // found but btnCarpooling is not, id equals R.id.btnCarpooling at the break and the
      // remaining fourteen ids are never looked up.
      id = R.id.bottomCard;
      LinearLayout bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.btnCarpooling;
      MaterialButton btnCarpooling = ViewBindings.findChildViewById(rootView, id);
      if (btnCarpooling == null) {
        break missingId;
      }

      id = R.id.btnDestination;
      LinearLayout btnDestination = ViewBindings.findChildViewById(rootView, id);
      if (btnDestination == null) {
        break missingId;
      }

      id = R.id.btnDrift;
      MaterialButton btnDrift = ViewBindings.findChildViewById(rootView, id);
      if (btnDrift == null) {
        break missingId;
      }

      id = R.id.btnGoAddGps;
      MaterialButton btnGoAddGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGoAddGps == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      FrameLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnLocateMe;
      MaterialButton btnLocateMe = ViewBindings.findChildViewById(rootView, id);
      if (btnLocateMe == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      FrameLayout btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnRecenter;
      FrameLayout btnRecenter = ViewBindings.findChildViewById(rootView, id);
      if (btnRecenter == null) {
        break missingId;
      }

      id = R.id.btnSpeed;
      MaterialButton btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      id = R.id.currentLocText;
      TextView currentLocText = ViewBindings.findChildViewById(rootView, id);
      if (currentLocText == null) {
        break missingId;
      }

      id = R.id.gpsPin;
      ImageView gpsPin = ViewBindings.findChildViewById(rootView, id);
      if (gpsPin == null) {
        break missingId;
      }

      id = R.id.gpsPinContainer;
      LinearLayout gpsPinContainer = ViewBindings.findChildViewById(rootView, id);
      if (gpsPinContainer == null) {
        break missingId;
      }

      id = R.id.gpsPinHint;
      TextView gpsPinHint = ViewBindings.findChildViewById(rootView, id);
      if (gpsPinHint == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The generic lookup is cast to the declared type at this assignment. A view of another
      // class under this id throws ClassCastException rather than taking the null path.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.sideButtonsContainer;
      LinearLayout sideButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sideButtonsContainer == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, so each argument meets the constructor's
      // non-null annotations.
      return new ActivityPassengerHomeBinding((ConstraintLayout) rootView, bottomCard,
          btnCarpooling, btnDestination, btnDrift, btnGoAddGps, btnHistory, btnLocateMe, btnMenu,
          btnRecenter, btnSpeed, currentLocText, gpsPin, gpsPinContainer, gpsPinHint, mapView,
          sideButtonsContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // There is no fallback: a tree lacking any one of these ids cannot be bound at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
