/*
 * Handles several Settings buttons, each bound to an action code fixed at construction. Code 0
 * closes the page. Codes 1 and 2 toggle the name and email inputs, prefilled from the displayed
 * values. Code 3 toggles the password fields. Any other code validates the visible inputs and
 * sends the profile and password updates. Validation stops at the first bad field and shows the
 * error there. The two requests are queued independently, each with its own callback.
 */
package app.core;

import android.util.Patterns;
import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.SettingsActivity;

import java.util.HashMap;

/** Handles clicks on the Settings page's buttons; the action selects which button was clicked. */
public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;

            case 1:
                activity.nameInput.setVisibility(activity.nameInput.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // Prefills only when the field is shown and empty, so text already typed survives
                // hiding and reshowing it.
                if (activity.nameInput.getVisibility() == View.VISIBLE && activity.nameInput.getText().length() == 0) {
                    activity.nameInput.setText(activity.currentNameText.getText());
                }
                break;

            case 2:
                activity.emailInput.setVisibility(activity.emailInput.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (activity.emailInput.getVisibility() == View.VISIBLE && activity.emailInput.getText().length() == 0) {
                    String emailVal = activity.currentEmailText.getText().toString();
                    // Skips the "not set" placeholder so it is never copied into the field as if
                    // it were an address.
                    if (!emailVal.equals(activity.getString(R.string.not_set))) {
                        activity.emailInput.setText(emailVal);
                    }
                }
                break;

            case 3:
                activity.passwordFields.setVisibility(activity.passwordFields.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;

            default:
                java.util.HashMap<String, Object> data = new java.util.HashMap<>();
                // Hidden inputs are ignored even if they hold text, and an empty visible input
                // leaves that value unchanged.
                if (activity.nameInput.getVisibility() == View.VISIBLE) {
                    String val = StringFormatter.textOf(activity.nameInput);
                    if (!val.isEmpty()) {
                        // For example "Al" (2 characters) is rejected, while "Ali" is accepted and
                        // sent as full_name.
                        if (val.length() < 3) {
                            activity.nameInput.setError(activity.getString(R.string.name_too_short));
                            return;
                        }
                        data.put("full_name", val);
                    }
                }
                if (activity.emailInput.getVisibility() == View.VISIBLE) {
                    String val = StringFormatter.textOf(activity.emailInput);
                    if (!val.isEmpty()) {
                        // Uses Android's Patterns.EMAIL_ADDRESS matcher; a non-matching address
                        // stops the save with an error on the email field.
                        if (!Patterns.EMAIL_ADDRESS.matcher(val).matches()) {
                            activity.emailInput.setError(activity.getString(R.string.invalid_email));
                            return;
                        }
                        data.put("email", val);
                    }
                }
                boolean changePassword = false;
                String oldPass = "", newPass = "";
                if (activity.passwordFields.getVisibility() == View.VISIBLE) {
                    oldPass = activity.currentPasswordInput.getText().toString();
                    newPass = activity.newPasswordInput.getText().toString();
                    // Both fields empty means no password change. A new password without the
                    // current one is rejected. A 7-character new password fails the 8-character
                    // minimum.
                    if (!oldPass.isEmpty() || !newPass.isEmpty()) {
                        if (oldPass.isEmpty()) {
                            activity.currentPasswordInput.setError(activity.getString(R.string.required_field));
                            return;
                        }
                        if (newPass.length() < 8) {
                            activity.newPasswordInput.setError(activity.getString(R.string.password_too_short));
                            return;
                        }
                        changePassword = true;
                    }
                }
                // With nothing valid to send, a toast is shown and the saving state is never
                // entered.
                if (data.isEmpty() && !changePassword) {
                    Toaster.show(activity, activity.getString(R.string.nothing_to_save));
                    return;
                }
                // The saving state and both flags are set before either request is queued,
                // recording which requests are outstanding.
                activity.setSaving(true);
                // True whenever any profile field is being sent, whether name, email or both.
                activity.nameEditing = !data.isEmpty();
                activity.passwordEditing = changePassword;
                if (!data.isEmpty()) {
                    RetrofitClient.api().updateProfile(data).enqueue(new SettingsSaveCallback(activity));
                }
                if (changePassword) {
                    java.util.HashMap<String, Object> passData = new java.util.HashMap<>();
                    passData.put("current_password", oldPass);
                    passData.put("new_password", newPass);
                    RetrofitClient.api().changePassword(passData).enqueue(new PasswordChangeCallback(activity));
                }
                break;
        }
    }
}
