/*
 * Carries one availability value to each listener the holder delivers to, and ignores a failed
 * delivery.
 */
package app.core;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

/** Tells the listener (a LocationCallback) of a change in location availability. */
public final class AvailabilityNotifier implements ListenerHolder.Notifier {
    public final LocationAvailability availability;

    public AvailabilityNotifier(LocationCallbackBridge bridge, LocationAvailability availability) {
        this.availability = availability;
    }

    /**
     * The listener must be a LocationCallback; anything else throws ClassCastException.
     */
    @Override
    public void notifyListener(Object listener) {
        ((LocationCallback) listener).onLocationAvailability(availability);
    }

    @Override
    public void onNotifyListenerFailed() {
        // A failed delivery is ignored.
    }
}
