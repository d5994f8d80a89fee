/*
 * Adds one query, isSettled, to a motion engine.
 */
package app.core;

/** A stop engine that can tell when it has settled. */
public interface SettlingInterpolator extends MotionEngine {
    boolean isSettled();
}
