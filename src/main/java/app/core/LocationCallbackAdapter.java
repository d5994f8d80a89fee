/*
 * Completes a Tasks source with the last location in a result; the client is stored but not used
 * here.
 */
package app.core;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

/** play-services-location's one-shot current-location listener: the first result completes the task. */
public final class LocationCallbackAdapter extends LocationCallback {
    public final LocationProvider client;
    public final TaskCompletionSource source;

    public LocationCallbackAdapter(LocationProvider client, TaskCompletionSource source) {
        this.client = client;
        this.source = source;
    }

    @Override
    public void onLocationResult(LocationResult result) {
        // trySetResult ignores any result after the first instead of throwing, so later callbacks
        // cannot fail the task.
        source.trySetResult(result.getLastLocation());
    }
}
