/*
 * An interpolator that can also report its current velocity.
 */
package app.core;

/** constraintlayout's stop engine: the position at a time and the current velocity. */
public interface MotionEngine {
    float getInterpolation(float time);

    float getVelocity();
}
