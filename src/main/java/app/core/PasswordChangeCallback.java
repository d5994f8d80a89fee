/*
 * Handles the server's reply to a password change made on the settings screen. It clears the
 * activity's passwordEditing flag whatever the outcome. On success it replaces the stored login
 * password and closes the screen, unless nameEditing shows the name save is still running. A
 * rejected reply or a network failure ends the saving state and shows an error toast, but the
 * screen stays open.
 */
package app.core;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.SettingsActivity;
import com.ralvitec.jo.R;

/**
 * The answer of the settings' password change. Like {@link SettingsSaveCallback}, the screen closes with a
 * success message once no other save is pending; the new password also replaces the one kept for the
 * automatic login.
 */
public final class PasswordChangeCallback implements ResponseCallback {
    public final SettingsActivity activity;

    public PasswordChangeCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ApiEnvelope env = (ApiEnvelope) response.body;
        activity.passwordEditing = false;
        if (response.raw.isSuccessful() && env != null && env.ok) {
            // Only a password already kept for automatic login is overwritten. A user who never
            // saved one still has none stored afterwards.
            if (AppUtils.getPrefs().getString("saved_password", null) != null) {
                AppUtils.getPrefs().edit().putString("saved_password", activity.newPasswordInput.getText().toString()).apply();
            }
            // Returning here leaves the saving state on and the screen open, so the success toast
            // and finish come from the other pending save.
            if (activity.nameEditing) return;
            activity.setSaving(false);
            Toaster.showToast(activity, activity.getString(R.string.saved_successfully));
            activity.finish();
        } else {
            activity.setSaving(false);
            Toaster.showToast(activity, ApiEnvelope.errorText(activity, env));
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.passwordEditing = false;
        activity.setSaving(false);
        Toaster.showToast(activity, activity.getString(R.string.error_no_internet));
    }
}
