/*
 * Binds the login layout, whose root is a ScrollView, to eight typed fields covering its buttons,
 * the two input fields and the progress bar. inflate builds the layout and passes its root to
 * bind, and bind can also be called on a root inflated elsewhere. Views are looked up in a fixed
 * order, and the first missing one stops the search and raises an exception naming its id.
 */
package com.ixtetro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

/** View binding for activity_login.xml. */
public final class ActivityLoginBinding {
  /**
   * Typed as ScrollView because bind casts the root to that class; getRoot returns it as a plain
   * View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnBiometric;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final LinearLayout btnLang;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final EditText inputPhone;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Called only from bind after all eight lookups succeed.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnBiometric, @NonNull TextView btnForgotPassword,
      @NonNull LinearLayout btnLang, @NonNull MaterialButton btnLogin,
      @NonNull TextView btnRegister, @NonNull EditText inputPassword, @NonNull EditText inputPhone,
      @NonNull ProgressBar loadingBar) {
    this.rootView = rootView;
    this.btnBiometric = btnBiometric;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLang = btnLang;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.inputPassword = inputPassword;
    this.inputPhone = inputPhone;
    this.loadingBar = loadingBar;
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * Creates the layout with no parent, so it is neither attached nor given layout parameters by
   * one.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root, which bind needs;
    // attaching happens in the next step instead.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    MaterialButton btnBiometric;
    TextView btnForgotPassword;
    LinearLayout btnLang;
    MaterialButton btnLogin;
    TextView btnRegister;
    EditText inputPassword;
    EditText inputPhone;
    ProgressBar loadingBar;

    // Tracks the id being looked up so the error after the block can name it.
    int id;
    missingId: {
      id = R.id.btnBiometric;
      btnBiometric = ViewBindings.findChildViewById(view, id);
      if (btnBiometric == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      btnForgotPassword = ViewBindings.findChildViewById(view, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLang;
      btnLang = ViewBindings.findChildViewById(view, id);
      if (btnLang == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      btnLogin = ViewBindings.findChildViewById(view, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      btnRegister = ViewBindings.findChildViewById(view, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      inputPassword = ViewBindings.findChildViewById(view, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputPhone;
      inputPhone = ViewBindings.findChildViewById(view, id);
      if (inputPhone == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      loadingBar = ViewBindings.findChildViewById(view, id);
      if (loadingBar == null) {
        break missingId;
      }

      // Runs only when no lookup broke out; the cast fails with ClassCastException if the root is
      // not a ScrollView.
      return new ActivityLoginBinding((ScrollView) view, btnBiometric, btnForgotPassword, btnLang,
          btnLogin, btnRegister, inputPassword, inputPhone, loadingBar);
    }
    // Example: if btnBiometric is found but btnForgotPassword is not, the message names
    // btnForgotPassword and the six later ids are left unsearched.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
