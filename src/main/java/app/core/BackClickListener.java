/*
 * Each screen creates one listener per button, with a kind, and the activity field is cast to the
 * screen class that the kind implies. Kind 11 hands its answer to RatingCallback, and kind 8 uses
 * a static helper with its own anonymous callback.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.SplashActivity;
import com.ixtetro.app.ui.maintenance.MaintenanceActivity;
import com.ixtetro.app.ui.passenger.RatingActivity;
import com.ralvitec.jo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Click listener of the screens' back buttons and a few screen actions, chosen by kind: 0 agents, 5 coupons,
 * 7 earnings, 12 support tickets and 14 trip history go back (the screen closes); 8 is the maintenance screen's
 * Retry; 11 sends the rating of the rating screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public BackClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 8:
                retryAfterMaintenance((MaintenanceActivity) activity);
                break;
            case 11: {
                RatingActivity a = (RatingActivity) activity;
                // No request is sent until a rating above zero is set; until then the tap is
                // ignored silently.
                if (a.rating <= 0) return;
                // Disabled to stop a second submit while RatingCallback waits for the answer.
                a.submitButton.setEnabled(false);
                Map<String, Object> body = new HashMap<>();
                body.put("rating", a.rating);
                body.put("comment", StringFormatter.textOf(a.commentInput));
                RetrofitClient.getService().rateTrip(a.tripId, body).enqueue(new RatingCallback(a, 1));
                break;
            }
            // Every kind without its own case, listed or not, just closes the screen.
            default:
                activity.finish();
        }
    }

    /** Asks the server whether it is back; when it is, the app starts again from the splash screen. */
    static void retryAfterMaintenance(MaintenanceActivity activity) {
        // Loading is shown before the request and cleared on every path that keeps this screen.
        activity.setLoading(true);
        RetrofitClient.getService().serverStatus().enqueue(new ResponseCallback<ApiEnvelope<Map<String, Object>>>() {
            @Override
            public void onResponse(Call<ApiEnvelope<Map<String, Object>>> call, Response<ApiEnvelope<Map<String, Object>>> response) {
                ApiEnvelope<Map<String, Object>> env = response.body;
                if (response.raw.isSuccessful() && env != null && env.ok && env.data != null
                        && !Boolean.TRUE.equals(env.data.get("maintenance"))) {
                    Intent intent = new Intent(activity, SplashActivity.class);
                    // NEW_TASK with CLEAR_TASK drops every screen of the old task, so the splash
                    // screen starts a fresh stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.setLoading(false);
                    Toaster.show(activity, activity.getString(R.string.maintenance_still));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A lost request keeps the screen, so the user can try again.
                activity.setLoading(false);
                Toaster.show(activity, activity.getString(R.string.error_no_internet));
            }
        });
    }
}
