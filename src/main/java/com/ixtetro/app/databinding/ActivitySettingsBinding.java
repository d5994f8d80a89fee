/*
 * Wraps the settings screen's view tree, whose root is a LinearLayout, and exposes 13 child views
 * as public final fields. The inflate overloads inflate R.layout.activity_settings and delegate to
 * bind. bind looks up every child by id and returns a holder only if all of them are present.
 * Otherwise it throws, naming the first missing id.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds fixed references only; all behaviour, such as showing passwordFields or reading the
 * inputs, lives in the code that uses the binding.
 */
public final class ActivitySettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnBack is a FrameLayout and the three btnEdit fields are LinearLayouts, so click handling on
   * them comes from the View API, not from a button class.
   */
  @NonNull
  public final FrameLayout btnBack;

  @NonNull
  public final LinearLayout btnEditEmail;

  @NonNull
  public final LinearLayout btnEditName;

  @NonNull
  public final LinearLayout btnEditPassword;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextView currentEmail;

  @NonNull
  public final TextView currentName;

  @NonNull
  public final EditText inputCurrentPassword;

  @NonNull
  public final EditText inputEmail;

  @NonNull
  public final EditText inputName;

  @NonNull
  public final EditText inputNewPassword;

  @NonNull
  public final LinearLayout passwordFields;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private so that instances exist only through bind, which supplies each argument after its null
   * check. The six EditText, TextView and LinearLayout runs must stay in this order, because a
   * swap between same-typed neighbours would compile.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnBack,
      @NonNull LinearLayout btnEditEmail, @NonNull LinearLayout btnEditName,
      @NonNull LinearLayout btnEditPassword, @NonNull MaterialButton btnSave,
      @NonNull TextView currentEmail, @NonNull TextView currentName,
      @NonNull EditText inputCurrentPassword, @NonNull EditText inputEmail,
      @NonNull EditText inputName, @NonNull EditText inputNewPassword,
      @NonNull LinearLayout passwordFields, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEditEmail = btnEditEmail;
    this.btnEditName = btnEditName;
    this.btnEditPassword = btnEditPassword;
    this.btnSave = btnSave;
    this.currentEmail = currentEmail;
    this.currentName = currentName;
    this.inputCurrentPassword = inputCurrentPassword;
    this.inputEmail = inputEmail;
    this.inputName = inputName;
    this.inputNewPassword = inputNewPassword;
    this.passwordFields = passwordFields;
    this.progressBar = progressBar;
  }

  /**
   * Returns the LinearLayout root that the caller puts on screen.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attaching, so the root carries no layout params from a container.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root is returned; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root; a different root type passes all lookups and
   * then fails at the cast below.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id set to the failing id; success returns from inside, so
    // the code after the block runs only on failure.
    missingId: {
      // Checked in this order, so if both btnSave and progressBar are absent, only btnSave is
      // reported.
      id = R.id.btnBack;
      FrameLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEditEmail;
      LinearLayout btnEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEditEmail == null) {
        break missingId;
      }

      id = R.id.btnEditName;
      LinearLayout btnEditName = ViewBindings.findChildViewById(rootView, id);
      if (btnEditName == null) {
        break missingId;
      }

      id = R.id.btnEditPassword;
      LinearLayout btnEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPassword == null) {
        break missingId;
      }

      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.currentEmail;
      TextView currentEmail = ViewBindings.findChildViewById(rootView, id);
      if (currentEmail == null) {
        break missingId;
      }

      id = R.id.currentName;
      TextView currentName = ViewBindings.findChildViewById(rootView, id);
      if (currentName == null) {
        break missingId;
      }

      id = R.id.inputCurrentPassword;
      EditText inputCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputCurrentPassword == null) {
        break missingId;
      }

      id = R.id.inputEmail;
      EditText inputEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputEmail == null) {
        break missingId;
      }

      id = R.id.inputName;
      EditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.inputNewPassword;
      EditText inputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPassword == null) {
        break missingId;
      }

      id = R.id.passwordFields;
      LinearLayout passwordFields = ViewBindings.findChildViewById(rootView, id);
      if (passwordFields == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all 13 lookups succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView, btnBack, btnEditEmail,
          btnEditName, btnEditPassword, btnSave, currentEmail, currentName, inputCurrentPassword,
          inputEmail, inputName, inputNewPassword, passwordFields, progressBar);
    }
    // The id is converted to its full resource name for the message; an id unknown to the
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
