/*
 * Allocates a values array and a Target requests array, both sized to the given length.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class ValueRequestBuffer {
    public final Object[] values;
    public final Target[] requests;

    public ValueRequestBuffer(int size, CoroutineContext options) {
        this.values = new Object[size];
        this.requests = new Target[size];
    }
}
