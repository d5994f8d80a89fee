package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Dispatches lifecycle events to the weakly held registered targets.
 */
public final class LifecycleDispatcher implements LifecycleCallbacks {
    /**
     * Keys are held weakly, so targets drop out once nothing else references them.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onStart() {
        // The loop runs over a separate ArrayList, not the set itself, so callbacks may change the
        // set without disturbing the loop.
        for (TrackedTarget each : (ArrayList<TrackedTarget>) CommonUtils.snapshotOf(this.listeners)) {
            each.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (TrackedTarget each : (ArrayList<TrackedTarget>) CommonUtils.snapshotOf(this.listeners)) {
            each.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (TrackedTarget each : (ArrayList<TrackedTarget>) CommonUtils.snapshotOf(this.listeners)) {
            each.onDestroy();
        }
    }

}
