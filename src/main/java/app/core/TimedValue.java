/*
 * Pairs an amount with its time unit, immutably; the amount means nothing without the unit.
 */
package app.core;

import java.util.concurrent.TimeUnit;

/** okhttp's keep-alive duration of idle connections: an amount in a unit. */
public final class TimedValue {
    public final long amount;
    public final TimeUnit unit;

    public TimedValue(long amount, TimeUnit unit) {
        this.amount = amount;
        this.unit = unit;
    }
}
