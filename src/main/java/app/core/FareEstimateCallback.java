/*
 * On a successful response whose envelope is ok and carries a FareEstimate, it writes the fare
 * into the trip screen, stores the amount as surgeLimit and re-renders the coupons.
 */
package app.core;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.api.ApiService;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

// Shows the fetched fare estimate and re-renders the coupons.
public final class FareEstimateCallback implements ResponseCallback {

    public final TripTrackingActivity activity;

    public FareEstimateCallback(TripTrackingActivity activity) {
        this.activity = activity;
    }

    @Override public final void onResponse(Call call, Response response) {
        ApiEnvelope fe = (ApiEnvelope) response.body;
        if (!response.raw.isSuccessful() || fe == null || !fe.ok) return;
        ApiService.FareEstimate f = (ApiService.FareEstimate) fe.data;
        if (f == null) return;
        // final_estimate wins over estimated_fare, and with both null the amount is 0. For
        // example, final 4.5 with estimated 3.0 shows 4.5.
        double amt =
                f.final_estimate != null ? f.final_estimate
                : f.estimated_fare != null ? f.estimated_fare : 0;
        activity.fareValue.setText(activity.getString(R.string.jod_format, amt));
        // surgeLimit is set before renderCoupons so the coupon rendering sees the new amount.
        activity.surgeLimit = amt;
        activity.renderCoupons();
    }

    /**
     * Failures leave the shown fare and surgeLimit unchanged.
     */
    @Override public final void onFailure(Throwable t) {}
}
