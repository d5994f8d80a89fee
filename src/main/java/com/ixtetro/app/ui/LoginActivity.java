/*
 * Collects the phone and password and posts them to the login endpoint. On an ok answer with data,
 * it stores the credentials and the session, starts the home screen the session points to, and
 * finishes itself. The typed login and the biometric login both end in login(phone, password), so
 * they share the loading state, the error toasts and the saving of credentials. saveSession
 * returns the home class instead of starting it, and the caller opens it. Onboarding is started on
 * top only on a fresh creation.
 */
package com.ixtetro.app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.databinding.ActivityLoginBinding;
import com.ixtetro.app.ui.driver.DriverHomeActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ralvitec.jo.R;
import com.ralvitec.jo.data.Session;

import java.util.HashMap;
import java.util.Map;

import app.core.RetrofitClient;
import app.core.AppUtils;
import app.core.Call;
import app.core.DialogClickHandler;
import app.core.Response;
import app.core.ResponseCallback;
import app.core.StringFormatter;
import app.core.Toaster;

/**
 * Phone and password login; a good login keeps the session and opens the home of the user's mode. Also the
 * way to registration (through the account type), the language switch, the biometric login with the saved
 * credentials and the forgotten-password request; on the app's first run it shows the onboarding first.
 */
public class LoginActivity extends BaseActivity {
    public ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String savedPhone = AppUtils.getSavedPhone();
        // The phone from the last good login is prefilled; the password field stays empty.
        if (savedPhone != null) binding.inputPhone.setText(savedPhone);
        binding.btnLogin.setOnClickListener(v -> login());
        binding.btnRegister.setOnClickListener(v -> startActivity(new Intent(this, AccountTypeActivity.class)));
        binding.btnLang.setOnClickListener(v -> switchLanguage(this));
        binding.btnBiometric.setOnClickListener(v -> biometricLogin());
        binding.btnForgotPassword.setOnClickListener(v -> forgotPassword());
        // savedInstanceState is null only on a fresh start, so a rotation or the recreate from
        // switchLanguage does not open onboarding again.
        if (savedInstanceState == null && !OnboardingActivity.isDone(this)) {
            startActivity(new Intent(this, OnboardingActivity.class));
        }
    }

    /** After the device's biometric prompt, logs in with the saved phone and password. */
    void biometricLogin() {
        String phone = AppUtils.getSavedPhone();
        // The password is the one login stores under saved_password after a success. Both values
        // must exist, or no prompt is shown.
        String password = AppUtils.getPrefs().getString("saved_password", null);
        if (phone == null || password == null) {
            Toaster.show(this, getString(R.string.biometric_no_credentials));
            return;
        }
        // BiometricPrompt requires negative button text when device credentials are not allowed;
        // the system's cancel string is used.
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.login_biometric))
                .setNegativeButtonText(getString(android.R.string.cancel))
                .build();
        // Callbacks arrive on the main executor, so login can touch views directly. An
        // unrecognised finger goes to onAuthenticationFailed, which is not overridden, so only
        // errors such as a cancel show a toast.
        new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                login(phone, password);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence message) {
                Toaster.show(LoginActivity.this, String.valueOf(message));
            }
        }).authenticate(info);
    }

    /** Asks for the account's phone; support is then asked to reset the password. */
    void forgotPassword() {
        EditText input = new EditText(this);
        input.setHint(R.string.phone);
        input.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
        // The EditText itself is passed to DialogClickHandler with the number 2, not its text,
        // since nothing has been typed when the dialog is built.
        new AlertDialog.Builder(this)
                .setTitle(R.string.forgot_password)
                .setMessage(R.string.forgot_password_hint)
                .setView(input)
                .setPositiveButton(R.string.send, new DialogClickHandler(this, 2, input))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void setLoading(boolean loading) {
        // Disabling the button while a request runs keeps another tap from sending a second login.
        // The biometric button stays enabled.
        binding.loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.btnLogin.setEnabled(!loading);
    }

    void login() {
        String phone = StringFormatter.textOf(binding.inputPhone);
        String password = StringFormatter.textOf(binding.inputPassword);
        if (phone.isEmpty() || password.isEmpty()) {
            Toaster.show(this, getString(R.string.required_field));
            return;
        }
        login(phone, password);
    }

    /** Logs in, and on success also keeps the phone and password for the next start. */
    public void login(String phone, String password) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("password", password);
        setLoading(true);
        RetrofitClient.getService().login(body).enqueue(new ResponseCallback<ApiEnvelope<Map<String, Object>>>() {
            @Override
            public void onResponse(Call<ApiEnvelope<Map<String, Object>>> call, Response<ApiEnvelope<Map<String, Object>>> response) {
                setLoading(false);
                ApiEnvelope<Map<String, Object>> env = response.body;
                // Success needs all four conditions: an HTTP 2xx, a parsed body, ok set to true
                // and non-null data. For example, a 200 with ok false shows error.message, or the
                // generic error if there is none.
                if (response.raw.isSuccessful() && env != null && env.ok && env.data != null) {
                    // The password is stored beside the phone so that biometricLogin can reuse it.
                    AppUtils.getPrefs().edit().putString("saved_phone", phone).putString("saved_password", password).apply();
                    // saveSession runs first, so the token is stored and given to Session before
                    // the home screen starts. finish removes login from the stack, so Back does
                    // not return to it.
                    startActivity(new Intent(LoginActivity.this, saveSession(env.data)));
                    finish();
                } else {
                    Toaster.show(LoginActivity.this, ApiEnvelope.errorText(LoginActivity.this, env));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                setLoading(false);
                // Every transport failure is reported as no internet, whatever its cause.
                Toaster.show(LoginActivity.this, getString(R.string.error_no_internet));
            }
        });
    }

    /**
     * Keeps the token and the user fields that the screens read (role, current mode, gender, name), and gives
     * the home screen of the user's current mode.
     */
    public static Class<?> saveSession(Map<String, Object> data) {
        // The casts expect token, role, current_mode, gender and full_name as strings. A missing
        // token puts null, which removes any stored token.
        String token = (String) data.get("token");
        Map<?, ?> user = (Map<?, ?>) data.get("user");
        // Without a user or a role, the role is passenger. Without current_mode, the mode follows
        // the role: a driver with no current_mode starts in driver mode and gets
        // DriverHomeActivity.
        String role = user != null && user.get("role") != null ? (String) user.get("role") : "passenger";
        String mode = user != null && user.get("current_mode") != null ? (String) user.get("current_mode")
                : ("driver".equals(role) ? "driver" : "passenger");
        SharedPreferences.Editor editor = AppUtils.getPrefs().edit()
                .putString("token", token)
                .putString("role", role)
                .putString("current_mode", mode);
        if (user != null) {
            // A JSON number may be parsed as a Double, so id is read through Number; 12.0 is
            // stored as 12.
            if (user.get("id") instanceof Number) editor.putInt("user_id", ((Number) user.get("id")).intValue());
            if (user.get("gender") != null) editor.putString("gender", (String) user.get("gender"));
            if (user.get("full_name") != null) editor.putString("full_name", (String) user.get("full_name"));
        }
        editor.apply();
        // The editor's apply has already updated the in-memory preferences, and Session receives
        // the same token.
        Session.setAccessToken(token);
        // Only driver opens DriverHomeActivity; passenger or any other mode opens
        // PassengerHomeActivity.
        return "driver".equals(mode) ? DriverHomeActivity.class : PassengerHomeActivity.class;
    }
}
