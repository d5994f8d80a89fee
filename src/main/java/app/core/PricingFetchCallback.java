/*
 * Handles the driver pricing response for the active trip screen. On a successful reply with data,
 * it fills each missing rate with a default, writes all rates and a save time to a pricing
 * preferences file, then reads them back into a PricingRates object. That object, the trip start
 * time and the ride mode seed a new live meter on the activity. Any pending trip poll task is then
 * replaced with a fresh one. An HTTP failure or empty data leaves the cache, meter and poll task
 * untouched.
 */
package app.core;

import android.content.SharedPreferences;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.api.ApiService;
import com.ixtetro.app.ui.driver.ActiveTripActivity;

public final class PricingFetchCallback implements ResponseCallback {
    public final ActiveTripActivity activity;

    public PricingFetchCallback(ActiveTripActivity activeTripActivity) {
        this.activity = activeTripActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // Any unsuccessful status or missing data skips every step below.
        if (response.raw.isSuccessful()) {
            Object obj = response.body;
            if (obj != null && ((ApiEnvelope) obj).data != null) {
                ApiService.DriverPricing driverPricing = (ApiService.DriverPricing) ((ApiEnvelope) obj).data;
                // Each rate the server leaves null falls back to a fixed default, e.g. a null
                // base_fare becomes 0.5 and a null price_per_minute 0.018.
                double baseFare = driverPricing.base_fare != null ? driverPricing.base_fare.doubleValue() : 0.5d;
                double pricePerKm = driverPricing.price_per_km != null ? driverPricing.price_per_km.doubleValue() : 0.2d;
                double pricePerMinute = driverPricing.price_per_minute != null ? driverPricing.price_per_minute.doubleValue() : 0.018d;
                double minimumFare = driverPricing.minimum_fare != null ? driverPricing.minimum_fare.doubleValue() : 0.5d;
                double driftExtraPerKm = driverPricing.drift_extra_per_km != null ? driverPricing.drift_extra_per_km.doubleValue() : 0.2d;
                double speedExtraPerKm = driverPricing.speed_extra_per_km != null ? driverPricing.speed_extra_per_km.doubleValue() : 0.1d;
                ActiveTripActivity activeTripActivity = this.activity;
                // Rates are stored as floats, so a value like 0.018 comes back at float precision
                // rather than the exact double. apply() updates the in-memory preferences at once,
                // which lets the read below see these values.
                activeTripActivity.getApplicationContext().getSharedPreferences("ralvitec_pricing_cache", 0).edit().putFloat("base_fare", (float) baseFare).putFloat("price_per_km", (float) pricePerKm).putFloat("price_per_minute", (float) pricePerMinute).putFloat("minimum_fare", (float) minimumFare).putFloat("drift_extra_per_km", (float) driftExtraPerKm).putFloat("speed_extra_per_km", (float) speedExtraPerKm).putLong("saved_at", System.currentTimeMillis()).apply();
                // A missing trip or a null ride mode both end up as "normal".
                String rideMode = activeTripActivity.trip != null ? activeTripActivity.trip.rideMode : "normal";
                if (rideMode == null) {
                    rideMode = "normal";
                }
                // read the rates back from the cache just written
                SharedPreferences sharedPreferences = activeTripActivity.getApplicationContext().getSharedPreferences("ralvitec_pricing_cache", 0);
                PricingRates rates = new PricingRates();
                rates.baseFare = sharedPreferences.getFloat("base_fare", 0.0f);
                rates.pricePerKm = sharedPreferences.getFloat("price_per_km", 0.0f);
                rates.pricePerMinute = sharedPreferences.getFloat("price_per_minute", 0.0f);
                rates.minimumFare = sharedPreferences.getFloat("minimum_fare", 0.0f);
                rates.driftExtraPerKm = sharedPreferences.getFloat("drift_extra_per_km", 0.0f);
                rates.speedExtraPerKm = sharedPreferences.getFloat("speed_extra_per_km", 0.0f);
                sharedPreferences.getLong("saved_at", 0L);
                // Replaces any earlier meter, so the meter uses the rates just loaded from the
                // cache.
                activeTripActivity.liveMeter = new LocationSample(rates, activeTripActivity.inProgressStartTime, rideMode);
                // Removing the queued task first keeps only one poll task pending on the main
                // handler.
                if (activeTripActivity.tripPollTask != null) {
                    activeTripActivity.mainHandler.removeCallbacks(activeTripActivity.tripPollTask);
                    activeTripActivity.tripPollTask = null;
                }
                // The new task is stored on the activity before posting, so a later response can
                // find and cancel it.
                activeTripActivity.mainHandler.post(activeTripActivity.tripPollTask = new RefreshRunnable(activeTripActivity, 2));
            }
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        th.getMessage();
    }
}
