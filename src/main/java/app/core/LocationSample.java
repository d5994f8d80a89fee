/*
 * Per-trip pricing state built from PricingRates and the ride mode, plus a mutable last value,
 * last time and location. Going by the assignments, bearing holds the per-minute price and
 * accuracy holds the minimum fare.
 */
package app.core;

import android.location.Location;

public final class LocationSample {
    public final long startTime;
    public final double accuracy;
    public final double baseRate;
    public final double bearing;
    public final double distanceRate;
    public final double limit;
    public final double modeRate;
    public double lastValue = 0.0d;
    public long lastTime = 0;
    public Location location;

    public LocationSample(PricingRates config, long startTime, String mode) {
        this.baseRate = config.baseFare;
        this.distanceRate = config.pricePerKm;
        this.bearing = config.pricePerMinute;
        this.accuracy = config.minimumFare;
        // drift adds driftExtraPerKm with limit 180, speed adds speedExtraPerKm with limit 250,
        // and any other mode, null included, adds nothing with limit 180.
        if ("drift".equals(mode)) {
            this.modeRate = config.driftExtraPerKm;
            this.limit = 180.0d;
        } else if ("speed".equals(mode)) {
            this.modeRate = config.speedExtraPerKm;
            this.limit = 250.0d;
        } else {
            this.modeRate = 0.0d;
            this.limit = 180.0d;
        }
        this.startTime = startTime;
    }
}
