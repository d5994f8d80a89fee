package app.core;

import android.os.IBinder;

/** play-services' proxy of the common service that takes telemetry logs one way. */
public final class LocationServiceClient extends BaseServiceStub {
    public LocationServiceClient(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.ICommonService");
    }
}
