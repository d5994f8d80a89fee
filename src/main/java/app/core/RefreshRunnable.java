/*
 * Each instance runs one of three loops for the active trip screen and reschedules itself on that
 * screen's handlers. Every loop stops for good once the activity is finishing. Kind 0 fetches the
 * trip and continues while the trip is unknown or active. Kind 1 needs a known, active trip to
 * continue. Kind 2 stops once the live meter is gone and otherwise reposts every second.
 */
package app.core;


import com.ralvitec.jo.R;
import com.ixtetro.app.ui.driver.ActiveTripActivity;

import java.util.Locale;

/**
 * The active trip's repeating work: kind 0 reloads the trip every 10 s, kind 1 refreshes the route
 * every 30 s, kind 2 is the live meter's tick each second (time, distance, fare from the driver
 * pricing, and the GPS light). Each posts itself again while the trip is active.
 */
public final class RefreshRunnable implements Runnable {
    /**
     * A GPS fix older than 10 s turns the indicator red.
     */
    private static final long GPS_STALE_MS = 10_000;

    public final ActiveTripActivity activity;
    public final int kind;

    public RefreshRunnable(ActiveTripActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ActiveTripActivity a = activity;
        if (a.isFinishing()) return;
        switch (kind) {
            case 0:
                RetrofitClient.get().getTrip(a.tripId).enqueue(new ActiveTripCallback(a, 1));
                // enqueue returns at once, so the status checked here is the one held before this
                // fetch's reply arrives.
                if (a.trip == null || ActiveTripActivity.isActiveStatus(a.trip.status)) a.periodicRefreshHandler.postDelayed(this, 10_000);
                break;
            case 1:
                a.fetchRoute();
                if (a.trip != null && ActiveTripActivity.isActiveStatus(a.trip.status)) a.routeRefreshHandler.postDelayed(this, 30_000);
                break;
            default:
                LocationSample meter = a.liveMeter;
                if (meter == null) return;
                long now = System.currentTimeMillis();
                // A startTime of 0 or less counts as starting now, which gives 0 seconds. The max
                // call keeps a start time in the future from producing a negative count.
                long elapsedSec = Math.max(0, (now - (meter.startTime > 0 ? meter.startTime : now)) / 1000);
                // lastValue is treated as metres, so 2500 becomes 2.5 km.
                double km = meter.lastValue / 1000.0;
                // For example, a base of 0.5, 3 km at 0.3, 10 minutes at 0.05 and a modeRate of 0
                // give 0.5 + 0.9 + 0.5 = 1.9, unless the minimum fare is higher.
                double minutes = elapsedSec / 60.0;
                // baseRate, distanceRate, bearing and accuracy hold the base fare, the price per
                // km, the price per minute and the minimum fare.
                double fare = Math.max(meter.accuracy, meter.baseRate + km * meter.distanceRate + minutes * meter.bearing + km * meter.modeRate);
                // Minutes are not capped at 59, so 3725 s shows as 62:05.
                a.liveTimeView.setText(String.format(Locale.US, "%02d:%02d", elapsedSec / 60, elapsedSec % 60));
                a.liveDistanceView.setText(a.getString(R.string.km_format, km));
                a.liveFareView.setText(a.getString(R.string.jod_format, fare));
                // A lastTime of 0 means no fix has arrived yet, and it shows as stale.
                boolean gpsFresh = meter.lastTime > 0 && now - meter.lastTime < GPS_STALE_MS;
                a.gpsStatusIcon.setColorFilter(a.getColor(gpsFresh ? R.color.green : R.color.red));
                a.mainHandler.postDelayed(this, 1_000);
                break;
        }
    }
}
