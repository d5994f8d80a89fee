/*
 * An okio Timeout that ignores every deadline and timeout it is given and never throws from
 * throwIfReached.
 */
package app.core;

import java.util.concurrent.TimeUnit;

import okio.Timeout;

public final class NoOpTimeout extends Timeout {
    @Override
    public final Timeout deadlineNanoTime(long duration) {
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Timeout timeout(long duration, TimeUnit unit) {
        return this;
    }
}
