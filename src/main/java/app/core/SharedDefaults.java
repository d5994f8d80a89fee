/*
 * Holds one process-wide value in an atomic reference, so any thread can read or replace it
 * without a lock.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

/** The shared default value that FunctionAdapter kind 0 hands out. */
public final class SharedDefaults {
    public static final AtomicReference<Object> instance = new AtomicReference<>();

    private SharedDefaults() {}
}
