/*
 * Wraps a telemetry service binder together with its interface descriptor, leaving the work of the
 * calls to BaseServiceStub.
 */
package app.core;

import android.os.IBinder;

/** play-services' proxy of the IClientTelemetryService. */
public final class TelemetryServiceClient extends BaseServiceStub {
    public TelemetryServiceClient(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
