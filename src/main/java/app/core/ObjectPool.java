/*
 * Keeps spare objects in a deque, and every access locks on that deque. acquire returns a pooled
 * PooledObject, or a new one when the deque is empty. release keeps at most 10 objects and drops
 * any extras. recycleItem nulls an item's two references and always queues it.
 */
package app.core;

import java.util.ArrayDeque;

public final class ObjectPool {
    public final ArrayDeque pool;

    public ObjectPool(int mode) {
        this.pool = mode != 1 ? new ArrayDeque(0) : new ArrayDeque();
    }

    public void recycleItem(RecyclableItem handler) {
        handler.first = null;
        handler.second = null;
        synchronized (pool) {
            pool.offer(handler);
        }
    }

    public PooledObject acquire() {
        synchronized (pool) {
            PooledObject p = (PooledObject) pool.poll();
            return p != null ? p : new PooledObject();
        }
    }

    public void release(PooledObject parts) {
        synchronized (pool) {
            if (pool.size() < 10) pool.offer(parts);
        }
    }
}
