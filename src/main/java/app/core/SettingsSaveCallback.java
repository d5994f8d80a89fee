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
		ApiEnvelope response2 = (ApiEnvelope) response.body;
    boolean isOk = response.rawResponse.isSuccessful() && response2 != null && response2.ok;
		SettingsActivity activity2 = activity;

    if (isOk) {
        activity2.nameEditing = false;
        if (response2.data != null) {
            TextView nameView = activity2.currentNameText;
            nameView.setText(((User) response2.data).fullName != null ? ((User) response2.data).fullName : "");
            TextView emailView = activity2.currentEmailText;
            emailView.setText((((User) response2.data).email == null || ((User) response2.data).email.isEmpty()) ? activity2.getString(R.string.not_set) : ((User) response2.data).email);
        }

        if (activity2.nameEditing || activity2.passwordEditing) {
            return;
        }
        activity2.setSaving(false);
        Toaster.showToast(activity2, activity2.getString(R.string.saved_successfully));
				activity2.finish();
    } else {
				int i = SettingsActivity.DEFAULT_FLAG;
        activity2.setSaving(false);
        String errorMsg = (response2 == null || response2.error == null || response2.error.message == null) ? activity2.getString(R.string.error_unexpected) : response2.error.message;
        Toaster.showToast(activity2, errorMsg);
    }
	}

	@Override
	public void onFailure(Throwable t) {
		int i = SettingsActivity.DEFAULT_FLAG;
    SettingsActivity activity2 = activity;
    activity2.setSaving(false);
    Toaster.showToast(activity2, activity2.getString(R.string.error_no_internet));
	}
}
