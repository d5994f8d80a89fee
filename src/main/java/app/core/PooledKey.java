/*
 * Declares one method, release(), which is called when the key is let go.
 */
package app.core;

/** Glide's Poolable key: handed back to its pool when released. */
public interface PooledKey {
    void release();
}
