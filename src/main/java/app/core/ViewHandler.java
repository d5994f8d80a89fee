package app.core;

import android.app.Activity;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.User;
import com.ixtetro.app.ui.SettingsActivity;
import com.ralvitec.jo.R;

/** Fills a screen with a loaded answer, by kind (also named ListCallback); kind 15 is the settings profile. */
public class ViewHandler implements ResponseCallback {
    public final int kind;
    public final Activity activity;

    public ViewHandler(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ApiEnvelope env = (ApiEnvelope) response.body;
        boolean ok = response.raw.isSuccessful() && env != null && env.ok && env.data != null;
        switch (kind) {
            case 15: {
                SettingsActivity settings = (SettingsActivity) activity;
                if (!ok) {
                    Toaster.show(settings, env != null && env.error != null && env.error.message != null
                            ? env.error.message : settings.getString(R.string.error_unexpected));
                    return;
                }
                User user = (User) env.data;
                settings.currentNameText.setText(user.fullName == null || user.fullName.isEmpty() ? settings.getString(R.string.not_set) : user.fullName);
                settings.currentEmailText.setText(user.email == null || user.email.isEmpty() ? settings.getString(R.string.not_set) : user.email);
                break;
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        switch (kind) {
            case 15:
                Toaster.show(activity, activity.getString(R.string.error_no_internet));
                break;
        }
    }
}
