package app.core;

import androidx.constraintlayout.motion.widget.MotionInterpolator;

/**
 * Interpolator that moves from a start to an end position through a stop engine,
 * and reports the velocity of the engine in use.
 */
public final class AnimationInterpolator extends MotionInterpolator {

    public SpringInterpolator springEngine;
    public final StopEngine stopEngine;
    public MotionEngine activeEngine;

    public AnimationInterpolator() {
        StopEngine engine = new StopEngine();
        engine.backwards = false;
        stopEngine = engine;
        activeEngine = stopEngine;
    }

    @Override
    public final float getVelocity() {
        return activeEngine.getVelocity();
    }

    /**
     * This always switches to the stop engine; the spring engine is left untouched.
     */
    public final void configure(float start, float end, float velocity, float duration, float acceleration, float maxVelocity) {
        activeEngine = stopEngine;
        stopEngine.startPosition = start;
        boolean backwards;
        // Example: start 10 and end 4 run backwards over distance 6. Equal start and end run
        // forwards over distance 0.
        if (start > end) {
            backwards = true;
        } else {
            backwards = false;
        }
        stopEngine.backwards = backwards;
        // Moving backwards is handled with a negated velocity over a positive distance
        if (backwards) {
            stopEngine.configure(-velocity, start - end, acceleration, maxVelocity, duration);
        } else {
            stopEngine.configure(velocity, end - start, acceleration, maxVelocity, duration);
        }
    }

    @Override
    public final float getInterpolation(float input) {
        return activeEngine.getInterpolation(input);
    }
}
