/*
 * Runs the launch screen. onCreate prepares notifications and posts SplashRunnable with code 18 to
 * run 800 ms later on the main thread. routeToNextScreen either opens the login screen or starts
 * an automatic login with the saved phone and password, whose outcome goes to LoginCallback.
 * handleUpdateRequired is static and takes any Context, so callers outside this activity can raise
 * the global update flag and broadcast an update link.
 */
package com.ixtetro.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ralvitec.jo.R;

import java.util.HashMap;

import app.core.BroadcastHelper;
import app.core.SplashRunnable;
import app.core.NotificationHelper;
import app.core.AppUtils;
import app.core.Response;
import okhttp3.ResponseBody;
import app.core.LoginCallback;
import app.core.RetrofitClient;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;

    // Logs in with the saved credentials, or opens the login screen when there are none
    public static void routeToNextScreen(SplashActivity activity) {
        String phone    = AppUtils.getSavedPhone();
        String password = AppUtils.getPrefs().getString("saved_password", null);

        // Both values must be saved. If either is missing, the user goes to login and no request
        // is made.
        if (phone == null || password == null) {
            activity.openActivity(LoginActivity.class);
            return;
        }

        HashMap<String, Object> body = new HashMap<>();
        body.put("phone", phone);
        body.put("password", password);

        // enqueue is asynchronous, so the splash stays open until LoginCallback acts on the
        // response.
        RetrofitClient.getService().login(body).enqueue(new LoginCallback(activity));
    }

    // Falls back to the store page when the error body carries no update URL
    public static void handleUpdateRequired(Context activity, Response response) {
        // The flag is set before any parsing, so it holds even if the error body cannot be read.
        AppUtils.updateRequired = true;
        String updateUrl = "https://play.google.com/store/apps/details?id=com.ralvitec.jo";
        try {
            ResponseBody errorBody = response.errorBody;
            if (errorBody != null) {
                // OkHttp's string() consumes the body, so it can be read only once. The expected
                // shape is {"error":{"update_url":"..."}}. A missing or empty value keeps the
                // default link, and any read or parse exception lands in the catch with the
                // default still in place.
                String json = errorBody.string();
                JSONObject error = new JSONObject(json).optJSONObject("error");
                if (error != null) {
                    error.toString();
                }
                if (error != null && error.has("update_url")) {
                    String url = error.getString("update_url");
                    if (url != null && !url.isEmpty()) {
                        updateUrl = url;
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // The chosen link travels as the "update_url" extra on the
        // "com.ixtetro.app.UPDATE_REQUIRED" action.
        Intent intent = new Intent("com.ixtetro.app.UPDATE_REQUIRED");
        intent.putExtra("update_url", updateUrl);
        BroadcastHelper.getInstance(activity).sendBroadcast(intent);
    }

    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_splash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        NotificationHelper.initialize(this);

        // Posting to the main looper makes the runnable run on the UI thread after the 800 ms
        // delay.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(18, this), 800);
    }

    /**
     * finish closes this activity, so Back does not return to the launch screen.
     */
    public final void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }
}
