/*
 * Binds the vehicle request layout to typed, final view references: a back image, a submit button,
 * four row containers each paired with a check image, a text input and a progress bar. Callers
 * either go through inflate, which creates the layout and hands its root to bind, or pass an
 * already inflated root straight to bind. bind looks up every required id under that root and
 * builds an instance only when all twelve are found, so a returned binding never holds a null
 * view.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityVehicleRequestBinding {
  /**
   * Kept private and exposed through getRoot; its type is NestedScrollView because bind casts the
   * layout root to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * The four row containers and their check images are bound as separate fields, and this class
   * keeps no selection state or link between a row and its check image.
   */
  @NonNull
  public final LinearLayout chipCarChange;

  @NonNull
  public final ImageView chipCarChangeCheck;

  @NonNull
  public final LinearLayout chipColor;

  @NonNull
  public final ImageView chipColorCheck;

  @NonNull
  public final LinearLayout chipOther;

  @NonNull
  public final ImageView chipOtherCheck;

  @NonNull
  public final LinearLayout chipPlate;

  @NonNull
  public final ImageView chipPlateCheck;

  @NonNull
  public final EditText inputDetails;

  @NonNull
  public final ProgressBar loadingBar;

  private ActivityVehicleRequestBinding(@NonNull NestedScrollView rootView, @NonNull ImageView btnBack,
      @NonNull MaterialButton btnSubmit, @NonNull LinearLayout chipCarChange,
      @NonNull ImageView chipCarChangeCheck, @NonNull LinearLayout chipColor,
      @NonNull ImageView chipColorCheck, @NonNull LinearLayout chipOther,
      @NonNull ImageView chipOtherCheck, @NonNull LinearLayout chipPlate,
      @NonNull ImageView chipPlateCheck, @NonNull EditText inputDetails,
      @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSubmit = btnSubmit;
    this.chipCarChange = chipCarChange;
    this.chipCarChangeCheck = chipCarChangeCheck;
    this.chipColor = chipColor;
    this.chipColorCheck = chipColorCheck;
    this.chipOther = chipOther;
    this.chipOtherCheck = chipOtherCheck;
    this.chipPlate = chipPlate;
    this.chipPlateCheck = chipPlateCheck;
    this.inputDetails = inputDetails;
    this.loadingBar = loadingBar;
  }

  /**
   * Returns the layout's top-level view, the one to display or attach; the child fields all live
   * somewhere beneath it.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static ActivityVehicleRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * view; a null parent there ends in a NullPointerException.
   */
  @NonNull
  public static ActivityVehicleRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent while leaving the attach decision to the lines below.
    View root = inflater.inflate(R.layout.activity_vehicle_request, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's own root; inflating
    // with attachToRoot true would return the parent instead, and bind would then search the wrong
    // tree and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a NestedScrollView and that contains all twelve ids;
   * lookups run in field order and stop at the first miss.
   */
  @NonNull
  public static ActivityVehicleRequestBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    // Each break skips the return and falls to the error path below, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chipCarChange;
      LinearLayout chipCarChange = ViewBindings.findChildViewById(rootView, id);
      if (chipCarChange == null) {
        break missingId;
      }

      id = R.id.chipCarChangeCheck;
      ImageView chipCarChangeCheck = ViewBindings.findChildViewById(rootView, id);
      if (chipCarChangeCheck == null) {
        break missingId;
      }

      // For example, if the layout lacks chipColor, the first four lookups succeed, id is left at
      // R.id.chipColor, and the message names that entry; chipColorCheck and the later ids are
      // never looked up.
      id = R.id.chipColor;
      LinearLayout chipColor = ViewBindings.findChildViewById(rootView, id);
      if (chipColor == null) {
        break missingId;
      }

      id = R.id.chipColorCheck;
      ImageView chipColorCheck = ViewBindings.findChildViewById(rootView, id);
      if (chipColorCheck == null) {
        break missingId;
      }

      id = R.id.chipOther;
      LinearLayout chipOther = ViewBindings.findChildViewById(rootView, id);
      if (chipOther == null) {
        break missingId;
      }

      id = R.id.chipOtherCheck;
      ImageView chipOtherCheck = ViewBindings.findChildViewById(rootView, id);
      if (chipOtherCheck == null) {
        break missingId;
      }

      id = R.id.chipPlate;
      LinearLayout chipPlate = ViewBindings.findChildViewById(rootView, id);
      if (chipPlate == null) {
        break missingId;
      }

      id = R.id.chipPlateCheck;
      ImageView chipPlateCheck = ViewBindings.findChildViewById(rootView, id);
      if (chipPlateCheck == null) {
        break missingId;
      }

      id = R.id.inputDetails;
      EditText inputDetails = ViewBindings.findChildViewById(rootView, id);
      if (inputDetails == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, even when every
      // child id was found.
      return new ActivityVehicleRequestBinding((NestedScrollView) rootView, btnBack, btnSubmit,
          chipCarChange, chipCarChangeCheck, chipColor, chipColorCheck, chipOther, chipOtherCheck,
          chipPlate, chipPlateCheck, inputDetails, loadingBar);
    }
    // getResourceName turns the numeric id into its resource name so the message says which view
    // is missing rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers are not forced to catch it and
    // a missing view stops the caller at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
