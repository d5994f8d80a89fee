/*
 * Connects to the play-services telemetry service through the GmsClient base class, which calls
 * these overrides to learn what to bind to and how. The constructor passes fixed values up and
 * stores the logging options. Once bound, the base class hands the binder to
 * createServiceInterface, which turns it into a TelemetryServiceClient proxy. The descriptor used
 * there and the one returned by getServiceDescriptor must be identical.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zad;

/**
 * Each override returns a fixed answer that the base class reads while connecting; apart from
 * telemetryOptions, no state is kept here.
 */
public final class TelemetryGmsClient extends GmsClient {
    /**
     * Used only for the non-null check made when the service request extras are built.
     */
    public final TelemetryLoggingOptions telemetryOptions;

    public TelemetryGmsClient(Context context, Looper looper, ClientSettings clientConfig, TelemetryLoggingOptions options,
            ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // The callbacks and the listener go to the base class and are not kept here.
        super(context, looper, 270, clientConfig, callbacks, listener);
        this.telemetryOptions = options;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        TelemetryServiceClient telemetryServiceClient;
        // A null binder yields a null interface.
        if (iBinder == null) {
            telemetryServiceClient = null;
        } else {
            // Prefers the same-process implementation when the binder offers one. Otherwise it
            // wraps the binder in a new proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocalInterface instanceof TelemetryServiceClient) {
                telemetryServiceClient = (TelemetryServiceClient) queryLocalInterface;
            } else {
                telemetryServiceClient = new TelemetryServiceClient(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
            }
        }
        return telemetryServiceClient;
    }

    @Override
    public final int getMinApkVersion() {
        // Passed to the base class as the minimum service version this client requires.
        return 203400000;
    }

    @Override
    public final Feature[] getApiFeatures() {
        // Returns the same static array on every call, so any change made to it would be seen by
        // every caller.
        return zad.zac;
    }

    @Override
    public final String getStartServiceAction() {
        // The action of the service intent that the base class uses to reach the telemetry
        // service.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // Throws NullPointerException if the options are null. The returned extras are always
        // empty.
        this.telemetryOptions.getClass();
        return new Bundle();
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final String getServiceDescriptor() {
        // Must stay equal to the descriptor used in createServiceInterface.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }
}
