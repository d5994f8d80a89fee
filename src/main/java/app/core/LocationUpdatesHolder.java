package app.core;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

/** play-services-location's holder of a location-updates listener: the client, the listener and the task it completes. */
public final class LocationUpdatesHolder {
    public final LocationProvider client;
    public final ListenerHolder listener;
    public final TaskCompletionSource source;

    public LocationUpdatesHolder(LocationProvider client, ListenerHolder listener, TaskCompletionSource source) {
        this.client = client;
        this.listener = listener;
        this.source = source;
    }
}
