/*
 * Listener-holder notifier that delivers one stored LocationResult to a LocationCallback.
 */
package app.core;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier implements ListenerHolder.Notifier {
    public final LocationResult locationResult;

    /**
     * The bridge argument is not kept; only the result is stored.
     */
    public LocationResultNotifier(LocationCallbackBridge locationCallbackBridge, LocationResult locationResult) {
        this.locationResult = locationResult;
    }

    /**
     * The listener must be a LocationCallback, or the cast throws ClassCastException.
     */
    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void notifyListener(Object obj) {
        ((LocationCallback) obj).onLocationResult(this.locationResult);
    }

    /**
     * A failed notification is ignored.
     */
    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void onNotifyListenerFailed() {
    }
}
