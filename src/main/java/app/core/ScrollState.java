/*
 * Times an auto-scroll's ramp: a stopTime below zero means no stop yet, and valueAt turns a time
 * into the ramp value.
 */
package app.core;

/** core's AutoScrollHelper.ClampedScroller: ramp timing and target velocity of an auto-scroll. */
public final class ScrollState {
    public long startTime, stopTime = -1, lastDeltaTime;
    public float stopValue, velocityY;
    public int rampUpDuration = 500, rampDownDuration = 500;

    /** The ramp value at a time: up to 0.5 while running, then from 1 - stopValue down after a stop. */
    public float valueAt(long time) {
        if (time < startTime) return 0f;
        // With the default ramp of 500, a time 250 after the start gives 0.25, and the value stays
        // at 0.5 from 500 onward.
        if (stopTime < 0 || time < stopTime) return 0.5f * Math.min(1f, (time - startTime) / (float) rampUpDuration);
        // With stopValue 0.5, a time 250 after the stop gives 0.75, and the value reaches 1 at 500
        // after it.
        return (1 - stopValue) + stopValue * Math.min(1f, (time - stopTime) / (float) rampDownDuration);
    }
}
