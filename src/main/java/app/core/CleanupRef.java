/*
 * Weak reference to a resource that also carries its cache key, so the key is still known after
 * the resource has been collected and the reference arrives through the queue.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Glide's weak reference to an active resource, kept under its key until ReferenceCleaner cleans it up. */
public final class CleanupRef extends WeakReference<Object> {
    public final Object key;

    public CleanupRef(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
