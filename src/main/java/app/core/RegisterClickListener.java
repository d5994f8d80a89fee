/*
 * Handles every button of the registration screen, choosing the action by kind; most just set a
 * choice on the activity or open another screen. Register validates the form in a fixed order and
 * stops at the first problem. It then builds a request body that includes vehicle fields only for
 * drivers and sends it asynchronously. On success, the phone and password are stored for automatic
 * login and the new session's home screen replaces the whole task; on failure, the screen stays
 * and shows a toast.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.ContentActivity;
import com.ixtetro.app.ui.LoginActivity;
import com.ixtetro.app.ui.RegisterActivity;
import com.ralvitec.jo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registration's buttons: 0 passenger, 1 driver, 2 male, 3 female, 4 the terms page, 5 register, 6 back to
 * the login screen.
 */
public final class RegisterClickListener implements View.OnClickListener {
    /** Server keys of the engine spinner's entries, in their order. */
    static final String[] ENGINE_TYPES = {"fuel", "hybrid", "electric"};

    public final RegisterActivity activity;
    /**
     * Any kind other than 0 to 5 falls to the default branch and returns to the login screen.
     */
    public final int kind;

    public RegisterClickListener(RegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        RegisterActivity a = activity;
        switch (kind) {
            case 0: a.setDriverMode(false); break;
            case 1: a.setDriverMode(true); break;
            case 2: a.setGender("male"); break;
            case 3: a.setGender("female"); break;
            case 4: a.startActivity(new Intent(a, ContentActivity.class).putExtra("page", "terms")); break;
            case 5: register(a); break;
            default:
                // CLEAR_TOP reuses a login screen already in the back stack and drops everything
                // above it; this screen then finishes too.
                a.startActivity(new Intent(a, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                a.finish();
        }
    }

    /** Checks the form, then creates the account; a created account is logged in and its home opened. */
    static void register(RegisterActivity a) {
        // A mutable copy is needed because List.of is immutable and the driver fields are appended
        // to it. The list order sets which empty field gets the error and focus.
        List<EditText> required = new ArrayList<>(List.of(a.nameInput, a.phoneInput, a.passwordInput, a.confirmInput));
        if (a.isDriver) required.addAll(List.of(a.plateInput, a.plateCodeInput, a.registrationInput, a.licenseInput,
                a.carMakeInput, a.carModelInput, a.carColorInput));
        for (EditText field : required) {
            // Only the first empty field is marked, and the others are reported on a later
            // attempt.
            if (StringFormatter.textOf(field).isEmpty()) {
                field.setError(a.getString(R.string.required_field));
                field.requestFocus();
                return;
            }
        }
        String phone = StringFormatter.textOf(a.phoneInput);
        // The password is read straight from the field rather than through textOf, and the
        // confirmation is compared the same way.
        String password = a.passwordInput.getText().toString();
        // 8 is also the length below which the strength label always shows weak.
        if (password.length() < 8) {
            a.passwordInput.setError(a.getString(R.string.password_too_short));
            return;
        }
        if (!password.equals(a.confirmInput.getText().toString())) {
            a.confirmInput.setError(a.getString(R.string.passwords_no_match));
            return;
        }
        // There is no default gender here; kinds 2 and 3 are the buttons that choose it.
        if (a.gender == null) {
            Toaster.show(a, a.getString(R.string.choose_gender));
            return;
        }
        if (!a.termsCheck.isChecked()) {
            Toaster.show(a, a.getString(R.string.accept_terms_required));
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("role", a.isDriver ? "driver" : "passenger");
        body.put("full_name", StringFormatter.textOf(a.nameInput));
        body.put("phone", phone);
        body.put("email", StringFormatter.textOf(a.emailInput));
        body.put("password", password);
        body.put("referral_code", StringFormatter.textOf(a.referralInput));
        body.put("gender", a.gender);
        // Spinner positions index directly into regionOptions, so the spinner's entries must line
        // up with that array.
        body.put("home_region", RegisterActivity.regionOptions[a.homeSpinner.getSelectedItemPosition()]);
        body.put("work_region", RegisterActivity.regionOptions[a.workSpinner.getSelectedItemPosition()]);
        if (a.isDriver) {
            body.put("plate_number", StringFormatter.textOf(a.plateInput));
            body.put("plate_code", StringFormatter.textOf(a.plateCodeInput));
            body.put("registration_number", StringFormatter.textOf(a.registrationInput));
            body.put("license_number", StringFormatter.textOf(a.licenseInput));
            body.put("vehicle_brand", StringFormatter.textOf(a.carMakeInput));
            body.put("vehicle_model", StringFormatter.textOf(a.carModelInput));
            body.put("vehicle_color", StringFormatter.textOf(a.carColorInput));
            body.put("vehicle_year", String.valueOf(a.yearSpinner.getSelectedItem()));
            // The engine spinner's entries must be fuel, hybrid and electric in this order,
            // because its position picks the key.
            body.put("engine_type", ENGINE_TYPES[a.engineSpinner.getSelectedItemPosition()]);
            body.put("vehicle_type", a.getSelectedVehicleType());
            // Every driver gets normal and carpooling, and drift and speed are added only when
            // checked. Drift alone, for example, gives [normal, carpooling, drift].
            List<String> modes = new ArrayList<>(List.of("normal", "carpooling"));
            if (a.driftModeCheck.isChecked()) modes.add("drift");
            if (a.speedModeCheck.isChecked()) modes.add("speed");
            body.put("ride_modes", modes);
        }
        // Both callbacks turn loading off again, so every outcome ends it.
        a.setLoading(true);
        RetrofitClient.getService().register(body).enqueue(new ResponseCallback<ApiEnvelope<Map<String, Object>>>() {
            @Override
            public void onResponse(Call<ApiEnvelope<Map<String, Object>>> call, Response<ApiEnvelope<Map<String, Object>>> response) {
                a.setLoading(false);
                ApiEnvelope<Map<String, Object>> env = response.body;
                if (response.raw.isSuccessful() && env != null && env.ok && env.data != null) {
                    // PasswordChangeCallback later checks this saved_password entry before
                    // replacing it.
                    AppUtils.getPrefs().edit().putString("saved_phone", phone).putString("saved_password", password).apply();
                    // saveSession's return value is used as the class of the activity to open for
                    // the new session.
                    Intent home = new Intent(a, LoginActivity.saveSession(env.data));
                    // NEW_TASK with CLEAR_TASK empties the back stack, so going back from home
                    // does not return to registration or login.
                    a.startActivity(home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    a.finish();
                } else {
                    Toaster.show(a, ApiEnvelope.errorText(a, env));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                a.setLoading(false);
                Toaster.show(a, a.getString(R.string.error_no_internet));
            }
        });
    }
}
