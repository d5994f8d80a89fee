/*
 * Clears the holder of the bridge's location source when the listener holder delivers to this
 * notifier, which drops the held listener; the delivered object is not used, and a failed delivery
 * does nothing.
 */
package app.core;

import com.google.android.gms.common.api.internal.ListenerHolder;

/** Releases the bridge's listener once the service has dropped it. */
public final class ReleaseNotifier implements ListenerHolder.Notifier {
    public final LocationCallbackBridge bridge;

    public ReleaseNotifier(LocationCallbackBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void notifyListener(Object listener) {
        bridge.locationSource.listenerHolder().clear();
    }

    @Override
    public void onNotifyListenerFailed() {
        // A failed delivery is ignored.
    }
}
