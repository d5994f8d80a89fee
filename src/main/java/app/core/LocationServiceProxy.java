/*
 * Wraps a binder to the location manager service, passing its interface descriptor to
 * RemoteInterfaceBase.
 */
package app.core;

import android.os.IBinder;

/** play-services-location's proxy of the IGoogleLocationManagerService. */
public final class LocationServiceProxy extends RemoteInterfaceBase {
    public LocationServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
