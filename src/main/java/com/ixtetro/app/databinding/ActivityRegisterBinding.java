/*
 * Wraps the registration screen's view tree, whose root is a ScrollView, and exposes 34 child
 * views as public final fields that callers read directly. Both inflate overloads build the tree
 * from R.layout.activity_register and hand it to bind. bind finds each child by id and then either
 * constructs the holder or throws, naming the first id it could not find. Instances can only come
 * from bind, so every field of any instance is non-null. Apart from these view references, the
 * holder keeps no state and wires no listeners, adapters or values onto the views.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and set once in the private constructor, so the references stay fixed for
 * the instance's lifetime even while the views' contents change.
 */
public final class ActivityRegisterBinding {
  /**
   * Private and exposed only through getRoot; its static type is ScrollView because bind casts the
   * inflated root to that type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields reference views inside rootView's own hierarchy, so anything set through
   * them shows in that tree.
   */
  @NonNull
  public final MaterialButton btnGenderFemale;

  @NonNull
  public final MaterialButton btnGenderMale;

  /**
   * btnLogin and btnViewTerms are typed as TextView rather than MaterialButton, so only TextView
   * methods are available on them without a cast.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialButton btnTypeDriver;

  @NonNull
  public final MaterialButton btnTypePassenger;

  @NonNull
  public final TextView btnViewTerms;

  @NonNull
  public final CheckBox checkModeCarpooling;

  @NonNull
  public final CheckBox checkModeDrift;

  @NonNull
  public final CheckBox checkModeNormal;

  @NonNull
  public final CheckBox checkModeSpeed;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final LinearLayout driverFields;

  @NonNull
  public final LinearLayout driverModesSection;

  @NonNull
  public final EditText inputCarColor;

  @NonNull
  public final EditText inputCarMake;

  @NonNull
  public final EditText inputCarModel;

  @NonNull
  public final EditText inputConfirm;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputLicense;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final EditText inputPlate;

  @NonNull
  public final EditText inputPlateCode;

  @NonNull
  public final EditText inputReferral;

  @NonNull
  public final EditText inputRegistration;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * bind attaches no adapter or listener to any spinner or other view; all such wiring is left to
   * the code holding the binding.
   */
  @NonNull
  public final Spinner spinnerEngine;

  @NonNull
  public final Spinner spinnerHome;

  @NonNull
  public final Spinner spinnerVehicleType;

  @NonNull
  public final Spinner spinnerWork;

  @NonNull
  public final Spinner spinnerYear;

  @NonNull
  public final TextView tvPasswordStrength;

  private ActivityRegisterBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnGenderFemale,
      @NonNull MaterialButton btnGenderMale, @NonNull TextView btnLogin,
      @NonNull MaterialButton btnRegister, @NonNull MaterialButton btnTypeDriver,
      @NonNull MaterialButton btnTypePassenger, @NonNull TextView btnViewTerms,
      @NonNull CheckBox checkModeCarpooling, @NonNull CheckBox checkModeDrift,
      @NonNull CheckBox checkModeNormal, @NonNull CheckBox checkModeSpeed,
      @NonNull CheckBox checkTerms, @NonNull LinearLayout driverFields,
      @NonNull LinearLayout driverModesSection, @NonNull EditText inputCarColor,
      @NonNull EditText inputCarMake, @NonNull EditText inputCarModel,
      @NonNull EditText inputConfirm, @NonNull EditText inputEmail, @NonNull EditText inputLicense,
      @NonNull EditText inputName, @NonNull EditText inputPassword, @NonNull EditText inputPhone,
      @NonNull EditText inputPlate, @NonNull EditText inputPlateCode, @NonNull EditText inputReferral,
      @NonNull EditText inputRegistration, @NonNull ProgressBar loadingBar,
      @NonNull Spinner spinnerEngine, @NonNull Spinner spinnerHome,
      @NonNull Spinner spinnerVehicleType, @NonNull Spinner spinnerWork, @NonNull Spinner spinnerYear,
      @NonNull TextView tvPasswordStrength) {
    this.rootView = rootView;
    this.btnGenderFemale = btnGenderFemale;
    this.btnGenderMale = btnGenderMale;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnTypeDriver = btnTypeDriver;
    this.btnTypePassenger = btnTypePassenger;
    this.btnViewTerms = btnViewTerms;
    this.checkModeCarpooling = checkModeCarpooling;
    this.checkModeDrift = checkModeDrift;
    this.checkModeNormal = checkModeNormal;
    this.checkModeSpeed = checkModeSpeed;
    this.checkTerms = checkTerms;
    this.driverFields = driverFields;
    this.driverModesSection = driverModesSection;
    this.inputCarColor = inputCarColor;
    this.inputCarMake = inputCarMake;
    this.inputCarModel = inputCarModel;
    this.inputConfirm = inputConfirm;
    this.inputEmail = inputEmail;
    this.inputLicense = inputLicense;
    this.inputName = inputName;
    this.inputPassword = inputPassword;
    this.inputPhone = inputPhone;
    this.inputPlate = inputPlate;
    this.inputPlateCode = inputPlateCode;
    this.inputReferral = inputReferral;
    this.inputRegistration = inputRegistration;
    this.loadingBar = loadingBar;
    this.spinnerEngine = spinnerEngine;
    this.spinnerHome = spinnerHome;
    this.spinnerVehicleType = spinnerVehicleType;
    this.spinnerWork = spinnerWork;
    this.spinnerYear = spinnerYear;
    this.tvPasswordStrength = tvPasswordStrength;
  }

  /**
   * Returns the ScrollView at the top of the inflated layout; this is the view the caller places
   * on screen, for example with setContentView.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's layout params during inflation, and
   * attaching happens separately through addView. Passing attachToParent true with a null parent
   * fails with NullPointerException at addView.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the layout's own root rather than the
    // parent; bind needs that root to search its children and to cast it to ScrollView.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflating and binding an existing view go through the
    // same checks.
    return bind(root);
  }

  /**
   * Binds a view tree that is already inflated. rootView must be this layout's ScrollView root;
   * otherwise the cast at the end throws ClassCastException, and that happens only after every
   * lookup has succeeded.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block is a single failure exit: a failed lookup breaks out to the code after the
    // block with id still holding the failing id, while success returns from inside and never
    // reaches that code.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so only one missing view is
      // ever reported. If both inputEmail and inputPhone are absent, the message names inputEmail
      // because it is checked first. ViewBindings.findChildViewById searches the root's
      // descendants, not the root itself.
      id = R.id.btnGenderFemale;
      // The result type is inferred from the variable. A view of another class that carries this
      // id therefore passes the null check and fails with ClassCastException instead.
      MaterialButton btnGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderFemale == null) {
        break missingId;
      }

      id = R.id.btnGenderMale;
      MaterialButton btnGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (btnGenderMale == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btnTypeDriver;
      MaterialButton btnTypeDriver = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeDriver == null) {
        break missingId;
      }

      id = R.id.btnTypePassenger;
      MaterialButton btnTypePassenger = ViewBindings.findChildViewById(rootView, id);
      if (btnTypePassenger == null) {
        break missingId;
      }

      id = R.id.btnViewTerms;
      TextView btnViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTerms == null) {
        break missingId;
      }

      id = R.id.checkModeCarpooling;
      CheckBox checkModeCarpooling = ViewBindings.findChildViewById(rootView, id);
      if (checkModeCarpooling == null) {
        break missingId;
      }

      id = R.id.checkModeDrift;
      CheckBox checkModeDrift = ViewBindings.findChildViewById(rootView, id);
      if (checkModeDrift == null) {
        break missingId;
      }

      id = R.id.checkModeNormal;
      CheckBox checkModeNormal = ViewBindings.findChildViewById(rootView, id);
      if (checkModeNormal == null) {
        break missingId;
      }

      id = R.id.checkModeSpeed;
      CheckBox checkModeSpeed = ViewBindings.findChildViewById(rootView, id);
      if (checkModeSpeed == null) {
        break missingId;
      }

      id = R.id.checkTerms;
      CheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.driverFields;
      LinearLayout driverFields = ViewBindings.findChildViewById(rootView, id);
      if (driverFields == null) {
        break missingId;
      }

      id = R.id.driverModesSection;
      LinearLayout driverModesSection = ViewBindings.findChildViewById(rootView, id);
      if (driverModesSection == null) {
        break missingId;
      }

      id = R.id.inputCarColor;
      EditText inputCarColor = ViewBindings.findChildViewById(rootView, id);
      if (inputCarColor == null) {
        break missingId;
      }

      id = R.id.inputCarMake;
      EditText inputCarMake = ViewBindings.findChildViewById(rootView, id);
      if (inputCarMake == null) {
        break missingId;
      }

      id = R.id.inputCarModel;
      EditText inputCarModel = ViewBindings.findChildViewById(rootView, id);
      if (inputCarModel == null) {
        break missingId;
      }

      id = R.id.inputConfirm;
      EditText inputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (inputConfirm == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputLicense;
      EditText inputLicense = ViewBindings.findChildViewById(rootView, id);
      if (inputLicense == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      EditText inputPhone = ViewBindings.findChildViewById(rootView, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.inputPlate;
      EditText inputPlate = ViewBindings.findChildViewById(rootView, id);
      if (inputPlate == null) {
        break missingId;
      }

      id = R.id.inputPlateCode;
      EditText inputPlateCode = ViewBindings.findChildViewById(rootView, id);
      if (inputPlateCode == null) {
        break missingId;
      }

      id = R.id.inputReferral;
      EditText inputReferral = ViewBindings.findChildViewById(rootView, id);
      if (inputReferral == null) {
        break missingId;
      }

      id = R.id.inputRegistration;
      EditText inputRegistration = ViewBindings.findChildViewById(rootView, id);
      if (inputRegistration == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.spinnerEngine;
      Spinner spinnerEngine = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEngine == null) {
        break missingId;
      }

      id = R.id.spinnerHome;
      Spinner spinnerHome = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHome == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleType;
      Spinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleType == null) {
        break missingId;
      }

      id = R.id.spinnerWork;
      Spinner spinnerWork = ViewBindings.findChildViewById(rootView, id);
      if (spinnerWork == null) {
        break missingId;
      }

      id = R.id.spinnerYear;
      Spinner spinnerYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerYear == null) {
        break missingId;
      }

      id = R.id.tvPasswordStrength;
      TextView tvPasswordStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStrength == null) {
        break missingId;
      }

      // Reached only when all 34 lookups found a view; the cast assumes the root really is a
      // ScrollView, matching the rootView field.
      return new ActivityRegisterBinding((ScrollView) rootView, btnGenderFemale, btnGenderMale,
          btnLogin, btnRegister, btnTypeDriver, btnTypePassenger, btnViewTerms,
          checkModeCarpooling, checkModeDrift, checkModeNormal, checkModeSpeed, checkTerms,
          driverFields, driverModesSection, inputCarColor, inputCarMake, inputCarModel,
          inputConfirm, inputEmail, inputLicense, inputName, inputPassword, inputPhone, inputPlate,
          inputPlateCode, inputReferral, inputRegistration, loadingBar, spinnerEngine, spinnerHome,
          spinnerVehicleType, spinnerWork, spinnerYear, tvPasswordStrength);
    }
    // Turns the failing id into its full resource name in package:type/entry form, for example one
    // ending in id/inputEmail. Resources.NotFoundException is thrown instead if the id is unknown
    // to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a view fail at bind time, with the view's name in
    // the message, rather than later when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
