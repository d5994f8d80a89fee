package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

// Holds a failure cause together with a flag telling whether it has been handled.
public class CompletedExceptionally {

    /**
     * Lets callers change the handled flag atomically. The name string must match the volatile int
     * field below exactly.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(CompletedExceptionally.class, "_handled$volatile");
    public final Throwable cause;
    private volatile int _handled$volatile;

    public CompletedExceptionally(Throwable th, boolean handled) {
        this.cause = th;
        // Stored as 1 or 0 because the updater only works on int fields.
        this._handled$volatile = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }
}
