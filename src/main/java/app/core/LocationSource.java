package app.core;

import com.google.android.gms.common.api.internal.ListenerHolder;

/** play-services-location's source of location callbacks: the holder of the registered listener. */
public interface LocationSource {
    ListenerHolder listenerHolder();
}
