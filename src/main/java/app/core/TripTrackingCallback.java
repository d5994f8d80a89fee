/*
 * Handles responses and failures of the trip tracking screen's requests, switching on the action
 * code and writing results into the activity's fields and views. Actions 3, 4 and 5 form a chain:
 * the rate response fills the fare and, when the wallet is enabled, requests the wallet. The
 * wallet's response or failure then requests the coupons, whose response renders the list. Action
 * 0 announces cancellation, stops the trip service and closes the screen, action 1 shows success,
 * action 2 reports the emergency request, and any other code applies a fetched trip or closes the
 * screen.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.service.TripWebSocketService;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

import java.util.List;
import java.util.Map;

// Callback of the trip tracking screen's API calls; the action picks the reaction.
public final class TripTrackingCallback implements ResponseCallback {
    /**
     * Selects the branch in both onResponse and onFailure; 0 through 5 each have their own
     * handling, and every other value takes the default trip-loading branch.
     */
    public final int action;
    public final TripTrackingActivity activity;

    public TripTrackingCallback(TripTrackingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        TripTrackingActivity c = this.activity;
        switch (this.action) {
            case 0:
            case 1: {
                // A refusal (the trip already started, ended or was taken over) keeps the screen as it is.
                ApiEnvelope envelope = response.raw.isSuccessful() ? (ApiEnvelope) response.body : null;
                // The envelope is null for a non-success status or an empty body and is passed to
                // errorText as is.
                if (envelope == null || !envelope.ok) {
                    Toaster.show(c, ApiEnvelope.errorText(c, envelope));
                    return;
                }
                // Action 1 stays on the screen and blocks a repeat by disabling the primary
                // button; only action 0 reaches the cancellation below.
                if (this.action == 1) {
                    Toaster.show(c, c.getString(R.string.success));
                    c.primaryButton.setEnabled(false);
                    return;
                }
                Toaster.show(c, c.getString(R.string.trip_cancelled));
                // The server tells only the driver: the trip's service stops here, its notification with it.
                c.startService(new Intent(c, TripWebSocketService.class).setAction("com.ixtetro.app.TRIP_WS_STOP"));
                c.finish();
                return;
            }
            case 2:
                // Re-enabled before the outcome is checked, so the button is usable again after
                // both success and error, and onFailure does the same.
                c.emergencyButton.setEnabled(true);
                if (response.raw.isSuccessful()) {
                    Object body = response.body;
                    // A non-success status, a null body or an envelope with ok false all fall
                    // through to the generic error toast.
                    if (body != null && ((ApiEnvelope) body).ok) {
                        Toaster.showMessage(c, c.getString(R.string.emergency), c.getString(R.string.emergency_sent));
                        return;
                    }
                }
                Toaster.show(c, c.getString(R.string.error_unexpected));
                return;
            case 3: {
                // Hourly rate from the server, 10.0 when unavailable.
                double hourlyRate = 10.0;
                if (response.raw.isSuccessful()) {
                    Object body = response.body;
                    if (body != null) {
                        ApiEnvelope envelope = (ApiEnvelope) body;
                        if (envelope.ok && envelope.data != null) {
                            Map map = (Map) envelope.data;
                            Object rate;
                            // The key follows the ride mode: drift reads drift_hourly_rate, and
                            // every other mode, null included, reads speed_hourly_rate. A missing
                            // or non-numeric value keeps the default.
                            if ("drift".equals(c.rideMode)) {
                                rate = map.get("drift_hourly_rate");
                            } else {
                                rate = map.get("speed_hourly_rate");
                            }
                            if (rate instanceof Number) {
                                hourlyRate = ((Number) rate).doubleValue();
                            }
                        }
                    }
                }
                // Example: the default 10.0 with durationHours 3 stores 30.0 in totalFare and
                // shows it through the jod_format string.
                double total = c.totalFare = hourlyRate * c.durationHours;
                c.fareValue.setText(c.getString(R.string.jod_format, Double.valueOf(total)));
                // Distance shows a dash placeholder because this fare is computed from hours
                // alone.
                c.distanceValue.setText("\u2014");
                // Duration is the hour count followed by a fixed suffix string.
                c.durationValue.setText(c.durationHours + " \u0633\u0627\u0639\u0629");
                c.primaryButton.setEnabled(true);
                c.searchProgress.setVisibility(View.GONE);
                // Without the wallet, the chain stops here and neither the wallet nor the coupons
                // are requested.
                if (c.walletEnabled) {
                    RetrofitClient.getApi().getWallet().enqueue(new TripTrackingCallback(c, 4));
                }
                return;
            }
            case 4: {
                if (response.raw.isSuccessful()) {
                    Object body = response.body;
                    if (body != null) {
                        ApiEnvelope envelope = (ApiEnvelope) body;
                        if (envelope.ok && envelope.data != null) {
                            Map map = (Map) envelope.data;
                            Object balance = map.get("balance");
                            Object discountPercent = map.get("discount_percent");
                            Object fixedDiscount = map.get("wallet_fixed_discount");
                            map.get("vip_discount_percent");
                            Object isVip = map.get("is_vip");
                            // Missing or non-numeric fields fall back: the balance to 0.0, and
                            // discountRate, taken from wallet_fixed_discount, to 0.5.
                            c.walletBalance = balance instanceof Number ? ((Number) balance).doubleValue() : 0.0;
                            c.discountRate = fixedDiscount instanceof Number ? ((Number) fixedDiscount).doubleValue() : 0.5;
                            if (discountPercent instanceof Number) {
                                ((Number) discountPercent).doubleValue();
                            }
                            if (isVip instanceof Boolean) {
                                ((Boolean) isVip).booleanValue();
                            }
                        }
                    }
                }
                // Coupons are requested whatever the wallet outcome, including a non-success
                // status or an empty body.
                RetrofitClient.getApi().getMyCoupons().enqueue(new TripTrackingCallback(c, 5));
                return;
            }
            case 5:
                // Cleared first, so an error or empty answer leaves no old coupons for
                // renderCoupons to draw.
                c.coupons.clear();
                if (response.raw.isSuccessful()) {
                    Object body = response.body;
                    if (body != null) {
                        ApiEnvelope envelope = (ApiEnvelope) body;
                        if (envelope.ok && envelope.data != null) {
                            Object coupons = ((Map) envelope.data).get("coupons");
                            if (coupons instanceof List) {
                                for (Object item : (List) coupons) {
                                    if (item instanceof Map) {
                                        Map coupon = (Map) item;
                                        // Only map entries whose status, turned into a string,
                                        // equals valid are kept; a missing status becomes the
                                        // string null and is dropped.
                                        if ("valid".equals(String.valueOf(coupon.get("status")))) {
                                            c.coupons.add(coupon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs on every response path, so the list is redrawn even when nothing was kept.
                c.renderCoupons();
                return;
            default:
                // Default branch for the trip request: ok is not checked here, and any non-null
                // data is cast to Trip and applied.
                if (response.raw.isSuccessful()) {
                    Object body = response.body;
                    if (body != null) {
                        Object data = ((ApiEnvelope) body).data;
                        if (data != null) {
                            TripTrackingActivity.applyTrip(c, (Trip) data);
                            // Once the trip is applied, the activity registers itself as a
                            // listener with the shared WebSocketManager instance.
                            WebSocketManager.getInstance().addListener(c);
                            return;
                        }
                    }
                }
                // Every other outcome is reported as no drivers available and the screen closes.
                Toaster.show(c, c.getString(R.string.error_no_drivers));
                c.finish();
                return;
        }
    }

    /**
     * Most failures only show a no-internet toast; the chained actions differ, since 4 moves on to
     * the coupons and 5 hides the coupon box instead of rendering it.
     */
    @Override
    public final void onFailure(Throwable t) {
        TripTrackingActivity c = this.activity;
        switch (this.action) {
            case 0:
                Toaster.show(c, c.getString(R.string.error_no_internet));
                return;
            case 1:
                Toaster.show(c, c.getString(R.string.error_no_internet));
                return;
            case 2:
                // Mirrors onResponse, so the emergency button is usable again after a failure too.
                c.emergencyButton.setEnabled(true);
                Toaster.show(c, c.getString(R.string.error_no_internet));
                return;
            // Unlike a response, a failure leaves the fare, the progress indicator and the primary
            // button as they were.
            case 3:
                Toaster.show(c, c.getString(R.string.error_no_internet));
                return;
            case 4:
                // A failed wallet request still continues the chain to the coupons, leaving the
                // stored balance and discount unchanged.
                RetrofitClient.getApi().getMyCoupons().enqueue(new TripTrackingCallback(c, 5));
                return;
            case 5:
                // With no coupon data, the whole coupon box is hidden rather than rendered empty.
                c.couponBox.setVisibility(View.GONE);
                return;
            default:
                // A failed trip load closes the screen, as an unusable response does.
                Toaster.show(c, c.getString(R.string.error_unexpected));
                c.finish();
                return;
        }
    }
}
