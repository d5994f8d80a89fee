/*
 * Static wrapper around Handler.createAsync, whose messages are not held back by the looper's
 * synchronization barriers.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Creates asynchronous Handler instances.
 */
public abstract class HandlerFactory {
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
