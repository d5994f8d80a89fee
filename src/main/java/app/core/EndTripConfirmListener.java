/*
 * Confirm handler of the end-trip dialog. It locks both trip buttons, builds the request body from
 * the early flag and whatever distance and duration the activity has measured, and sends
 * driverEndTrip. The answer goes to ActiveTripCallback kind 2.
 */
package app.core;

import android.content.DialogInterface;

import com.ixtetro.app.ui.driver.ActiveTripActivity;

import java.util.HashMap;

/**
 * The end-trip confirmation: ends the trip (early or not) with the distance and time the driver
 * measured; the server prices it and the answer shows the completed trip.
 */
public final class EndTripConfirmListener implements DialogInterface.OnClickListener {
    public final ActiveTripActivity activity;
    public final boolean early;

    public EndTripConfirmListener(ActiveTripActivity activity, boolean early) {
        this.activity = activity;
        this.early = early;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActiveTripActivity a = activity;
        // Both buttons are disabled first, so a second tap cannot send another end request while
        // this one is pending.
        a.primaryButton.setEnabled(false);
        a.secondaryButton.setEnabled(false);
        HashMap<String, Object> body = new HashMap<>();
        body.put("early", early);
        // The live meter's filtered distance when it runs, else the distance summed from the fixes.
        double meters = a.liveMeter != null ? a.liveMeter.lastValue : a.distanceTraveledMeters;
        // Only a positive distance is sent, converted to kilometres: 2350 m gives 2.35.
        if (meters > 0) body.put("distance_km", meters / 1000.0);
        // Sent only when the start time is known; 90000 ms since the start gives 1.5 minutes.
        if (a.inProgressStartTime > 0) body.put("duration_min", (System.currentTimeMillis() - a.inProgressStartTime) / 60000.0);
        RetrofitClient.getApi().driverEndTrip(a.tripId, body).enqueue(new ActiveTripCallback(a, 2));
    }
}
