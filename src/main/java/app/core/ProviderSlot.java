/*
 * Four abstract accessors: the held value, its class, its size and a reset.
 */
package app.core;

/** Glide's Resource: the value it holds, its class and byte size, and its release back to its pool (reset). */
public interface ProviderSlot {
    Object get();

    Class getOwnerClass();

    int getSize();

    void reset();
}
