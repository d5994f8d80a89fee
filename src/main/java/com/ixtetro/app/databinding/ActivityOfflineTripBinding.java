/*
 * Binds the activity_offline_trip layout, whose root is a LinearLayout, to typed fields for nine
 * child views: a back frame, a start button, two text fields, a progress bar and a radio group
 * with three radio buttons. The inflate overloads build the tree and hand its root to bind. bind
 * looks up each child by id in a fixed order and calls the private constructor only after every
 * lookup returns non-null, so a returned binding never holds a null field; the first absent child
 * ends the lookups with an exception naming its id.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Only bind, directly or through inflate, can create an instance, because the constructor is
 * private.
 */
public final class ActivityOfflineTripBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final EditText etDropoff;

  @NonNull
  public final EditText etPickup;

  @NonNull
  public final ProgressBar progress;

  /**
   * The three radio buttons and rgMode are bound as separate fields; the binding records only the
   * references and does not tie any button to the group.
   */
  @NonNull
  public final RadioButton rbDrift;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final RadioButton rbSpeed;

  @NonNull
  public final RadioGroup rgMode;

  /**
   * Stores the references without checks, since bind calls it only once all nine lookups have
   * succeeded.
   */
  private ActivityOfflineTripBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull MaterialButton btnStart, @NonNull EditText etDropoff, @NonNull EditText etPickup,
      @NonNull ProgressBar progress, @NonNull RadioButton rbDrift, @NonNull RadioButton rbNormal,
      @NonNull RadioButton rbSpeed, @NonNull RadioGroup rgMode) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.etDropoff = etDropoff;
    this.etPickup = etPickup;
    this.progress = progress;
    this.rbDrift = rbDrift;
    this.rbNormal = rbNormal;
    this.rbSpeed = rbSpeed;
    this.rgMode = rgMode;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, using parent only for layout params, so the attach step below is
    // the one place the root joins parent.
    View root = inflater.inflate(R.layout.activity_offline_trip, parent, false);
    // With attachToParent true, parent has to be non-null, as addView is called on it directly;
    // the root is attached before bind, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineTripBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent child;
    // e.g. with both etPickup and rgMode missing, only etPickup is reported.
    missingId: {
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStart;
      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.etDropoff;
      EditText etDropoff = ViewBindings.findChildViewById(rootView, id);
      if (etDropoff == null) {
        break missingId;
      }

      id = R.id.etPickup;
      EditText etPickup = ViewBindings.findChildViewById(rootView, id);
      if (etPickup == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Each local's declared type must match the element in the layout; a view of another class
      // under this id causes a ClassCastException at the assignment rather than the missing-view
      // exception.
      id = R.id.rbDrift;
      RadioButton rbDrift = ViewBindings.findChildViewById(rootView, id);
      if (rbDrift == null) {
        break missingId;
      }

      id = R.id.rbNormal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.rbSpeed;
      RadioButton rbSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rbSpeed == null) {
        break missingId;
      }

      id = R.id.rgMode;
      RadioGroup rgMode = ViewBindings.findChildViewById(rootView, id);
      if (rgMode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child was found, so a wrong root
      // type is reported only when no child is missing.
      return new ActivityOfflineTripBinding((LinearLayout) rootView, btnBack, btnStart, etDropoff,
          etPickup, progress, rbDrift, rbNormal, rbSpeed, rgMode);
    }
    // getResourceName converts the failing integer id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
