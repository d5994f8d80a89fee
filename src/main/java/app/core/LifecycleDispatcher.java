/*
 * Passes start, stop and destroy events on to every listener in a set backed by a WeakHashMap. A
 * listener that is no longer reachable elsewhere drops out of the set without being unregistered.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

/**
 * Dispatches lifecycle events to the weakly held registered targets.
 */
public final class LifecycleDispatcher implements LifecycleListener {
    /**
     * Weak keys mean this set never keeps a listener alive on its own.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public final void onStart() {
        // Iterates a list snapshot of the set, so a callback that adds or removes listeners does
        // not disturb the loop.
        for (LifecycleListener each : (List<LifecycleListener>) Util.getSnapshot(this.listeners)) {
            each.onStart();
        }
    }

    @Override
    public final void onStop() {
        for (LifecycleListener each : (List<LifecycleListener>) Util.getSnapshot(this.listeners)) {
            each.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for (LifecycleListener each : (List<LifecycleListener>) Util.getSnapshot(this.listeners)) {
            each.onDestroy();
        }
    }

}
