/*
 * Callback for the first fare estimate of a ride request. A valid envelope sets the activity's
 * fare, shows fare, distance and duration, enables the request button, hides the search progress
 * and, if the wallet is enabled, loads it through TripTrackingCallback kind 4. A refusal or
 * transport failure only shows a toast, so the button stays disabled.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.api.ApiService;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

import java.util.Locale;

/**
 * The first fare estimate of a ride request: shows fare, distance and time, lets the ride be requested, then
 * loads the wallet and the coupons (TripTrackingCallback 4, then 5). A later estimate, after a change of ride
 * mode, goes to FareEstimateCallback.
 */
public final class FareCallback implements ResponseCallback {
    public final TripTrackingActivity activity;

    public FareCallback(TripTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        TripTrackingActivity c = activity;
        // An unsuccessful status is treated like a missing body, so a single check covers both
        // cases.
        ApiEnvelope envelope = response.raw.isSuccessful() ? (ApiEnvelope) response.body : null;
        if (envelope == null || !envelope.ok || envelope.data == null) {
            Toaster.show(c, ApiEnvelope.errorText(c, envelope));
            return;
        }
        ApiService.FareEstimate f = (ApiService.FareEstimate) envelope.data;
        // final_estimate wins, then estimated_fare, then 0: with final null and estimated 3.25 the
        // amount is 3.25.
        double amount = f.final_estimate != null ? f.final_estimate : f.estimated_fare != null ? f.estimated_fare : 0;
        c.totalFare = amount;
        // surgeLimit starts equal to the fare.
        c.surgeLimit = amount;
        c.fareValue.setText(c.getString(R.string.jod_format, amount));
        // A placeholder is shown when the server gives no distance.
        c.distanceValue.setText(f.distance_km != null ? c.getString(R.string.km_format, f.distance_km) : "\u2014");
        c.durationValue.setText(f.duration_min != null
                ? String.format(Locale.US, "%d \u062f\u0642\u064a\u0642\u0629", Math.round(f.duration_min)) : "\u2014");
        // The ride can be requested only once a fare is on screen.
        c.primaryButton.setEnabled(true);
        c.searchProgress.setVisibility(View.GONE);
        if (c.walletEnabled) RetrofitClient.getApi().getWallet().enqueue(new TripTrackingCallback(c, 4));
    }

    @Override
    public void onFailure(Throwable t) {
        Toaster.show(activity, activity.getString(R.string.error_no_internet));
    }
}
