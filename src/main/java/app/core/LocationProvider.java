/*
 * Binds to the location service as a Play services GmsClient and leaves the service calls to
 * subclasses, each of which reports its outcome through the TaskCompletionSource it is given.
 * supports compares the features the service reports with a required one by name and minimum
 * version.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.internal.location.zzel;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/** play-services-location's client of the location service: its calls, and whether the service has a feature. */
public abstract class LocationProvider extends GmsClient<IInterface> {
    protected LocationProvider(Context context, Looper looper, ClientSettings settings, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        // The callbacks and the listener pass straight to GmsClient, which reports connection
        // events through them.
        super(context, looper, 23, settings, callbacks, listener);
    }

    public abstract void addGeofences(zzel request, TaskCompletionSource<Void> source);

    public abstract void getLastLocation(LastLocationRequest request, TaskCompletionSource<Location> source);

    public abstract void requestUpdates(LocationUpdatesHolder holder, LocationRequest request, TaskCompletionSource<Void> source);

    public abstract void setMockLocation(Location location, TaskCompletionSource<Void> source);

    /** True when the connected service offers the feature at its version or later. */
    public boolean supports(Feature feature) {
        // A null array is treated as no features, so nothing is supported.
        Feature[] available = getAvailableFeatures();
        if (available != null) {
            for (Feature f : available) {
                // A match needs the same name and an equal or newer version: a required version 2
                // is met by 2 or 3 but not by 1.
                if (f.getName().equals(feature.getName()) && f.getVersion() >= feature.getVersion()) return true;
            }
        }
        return false;
    }
}
