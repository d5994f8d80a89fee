package app.core;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.LoginActivity;
import com.ixtetro.app.ui.SplashActivity;

import java.util.Map;

/**
 * The splash screen's automatic login: a good answer keeps the session and opens the home of the user's mode,
 * anything else opens the login screen (a 426 never reaches it: {@link Call} offers the update).
 */
public final class LoginCallback implements ResponseCallback<ApiEnvelope<Map<String, Object>>> {
    public final SplashActivity activity;

    public LoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApiEnvelope<Map<String, Object>>> call, Response<ApiEnvelope<Map<String, Object>>> response) {
        ApiEnvelope<Map<String, Object>> env = response.body;
        if (response.raw.isSuccessful() && env != null && env.ok && env.data != null) {
            activity.openActivity(LoginActivity.saveSession(env.data));
        } else {
            activity.openActivity(LoginActivity.class);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        activity.openActivity(LoginActivity.class);
    }
}
