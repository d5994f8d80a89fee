/*
 * TimeInterpolator that picks a curve by kind: fast-out-slow-in for 1, identity for every other
 * value.
 */
package app.core;

import android.animation.TimeInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/** Material's easing curves by kind: 1 fast-out-slow-in; other kinds linear. */
public final class EasingInterpolator implements TimeInterpolator {
    /**
     * One static instance serves every listener, since the curve keeps no state.
     */
    private static final FastOutSlowInInterpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();
    public final int kind;

    public EasingInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float input) {
        // Any other kind returns input unchanged, so 0.5 stays 0.5, while kind 1 maps it through
        // the curve.
        return kind == 1 ? FAST_OUT_SLOW_IN.getInterpolation(input) : input;
    }
}
