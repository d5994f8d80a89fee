package app.core;

import java.util.concurrent.TimeUnit;

/**
 * A timeout that never expires. Every call returns this or does nothing.
 */
public final class NoOpTimeout extends Timeout {
    @Override
    public final Timeout deadlineAfter(long duration) {
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Timeout timeoutAfter(long duration, TimeUnit unit) {
        return this;
    }
}
