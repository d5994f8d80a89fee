/*
 * Tracks live entries by key in a map. cleanUp removes a reference's key while holding this
 * object's lock. queue is where references registered with it arrive once they have been
 * collected.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/** Glide's ActiveResources: the queue of collected resource references and their clean-up. */
public final class ReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final HashMap<Object, CleanupRef> active = new HashMap<>();

    public synchronized void cleanUp(CleanupRef ref) {
        active.remove(ref.key);
    }
}
