/*
 * Moves a position linearly from startPosition by distance over duration, in the direction given
 * by backwards, and reports the matching constant velocity.
 */
package app.core;

/**
 * constraintlayout's StopLogicEngine: covers a distance from a start position within a duration,
 * forwards or backwards, at an even speed.
 */
public final class StopEngine implements MotionEngine {
    public boolean backwards;
    public float startPosition;
    private float distance, duration, velocity;

    public void configure(float velocity, float distance, float acceleration, float maxVelocity, float duration) {
        this.distance = distance;
        this.duration = duration;
        // A zero or negative duration gives zero velocity and avoids dividing by zero.
        this.velocity = duration > 0 ? distance / duration : 0f;
    }

    @Override
    public float getInterpolation(float time) {
        // Once time reaches duration, the full distance counts as covered. For example, distance
        // 2, duration 4 and time 1 cover 0.5, so from a start of 1 the result is 1.5 going forward
        // and 0.5 going backwards.
        float covered = duration > 0 && time < duration ? distance * time / duration : distance;
        return backwards ? startPosition - covered : startPosition + covered;
    }

    @Override
    public float getVelocity() {
        return backwards ? -velocity : velocity;
    }
}
