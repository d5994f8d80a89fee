/*
 * Handles the reply to a settings save. On success it shows the returned name and email and ends
 * name editing. Unless a password change is still pending, it then clears the saving state,
 * confirms and closes the screen. On a failed reply or no network, it clears the saving state,
 * shows an error and leaves the screen open.
 */
package app.core;

import android.widget.TextView;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.User;
import com.ixtetro.app.ui.SettingsActivity;

/** Handles the response of a settings save request. */
public final class SettingsSaveCallback implements ResponseCallback {
	public final SettingsActivity activity;

	public SettingsSaveCallback(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call call, Response response) {
		ApiEnvelope envelope = (ApiEnvelope) response.body;
    boolean isOk = response.raw.isSuccessful() && envelope != null && envelope.ok;

    if (isOk) {
        activity.nameEditing = false;
        if (envelope.data != null) {
            TextView nameView = activity.currentNameText;
            nameView.setText(((User) envelope.data).fullName != null ? ((User) envelope.data).fullName : "");
            TextView emailView = activity.currentEmailText;
            // A null or empty email shows the not_set text instead.
            emailView.setText((((User) envelope.data).email == null || ((User) envelope.data).email.isEmpty()) ? activity.getString(R.string.not_set) : ((User) envelope.data).email);
        }

        // nameEditing was just cleared, so only passwordEditing can stop the finish here, and in
        // that case the saving state stays on.
        if (activity.nameEditing || activity.passwordEditing) {
            return;
        }
        activity.setSaving(false);
        Toaster.showToast(activity, activity.getString(R.string.saved_successfully));
				activity.finish();
    } else {
        activity.setSaving(false);
        String errorMsg = (envelope == null || envelope.error == null || envelope.error.message == null) ? activity.getString(R.string.error_unexpected) : envelope.error.message;
        Toaster.showToast(activity, errorMsg);
    }
	}

	@Override
	public void onFailure(Throwable t) {
    activity.setSaving(false);
    Toaster.showToast(activity, activity.getString(R.string.error_no_internet));
	}
}
