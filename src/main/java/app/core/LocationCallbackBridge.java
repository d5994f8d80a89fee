/*
 * Adapts the Play services location callback to a LocationSource. Each incoming result,
 * availability change or release is wrapped in its own notifier object and handed to
 * notifyListener on the source's listener holder.
 */
package app.core;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzu;

public final class LocationCallbackBridge extends zzu {

    public final LocationSource locationSource;

    public LocationCallbackBridge(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    // Each callback is forwarded to the registered listener through its holder.
    @Override
    public final void zzd(LocationResult result) {
        this.locationSource.listenerHolder().notifyListener(new LocationResultNotifier(this, result));
    }

    @Override
    public final void zze(LocationAvailability availability) {
        this.locationSource.listenerHolder().notifyListener(new AvailabilityNotifier(this, availability));
    }

    @Override
    public final void zzf() {
        this.locationSource.listenerHolder().notifyListener(new ReleaseNotifier(this));
    }
}
