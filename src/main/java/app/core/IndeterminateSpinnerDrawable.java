/*
 * Drives a circular indeterminate progress indicator with two ObjectAnimators. A repeating linear
 * animator sweeps one cycle over 5400 ms scaled by the spec, and a completion animator of 333 ms,
 * scaled the same way, plays once when a stop is requested. Both are built lazily by
 * ensureAnimators, which startAnimation and resetProperties call before touching them. Each start
 * or reset sets the step, the first indicator's color and the rotation back to their starting
 * values.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class IndeterminateSpinnerDrawable extends IndeterminateAnimatorBase {
    /**
     * Each table holds four values spaced 1350 apart, and 4 × 1350 equals the 5400 base cycle
     * length.
     */
    public static final int[] ROTATION_OFFSETS = {0, 1350, 2700, 4050};
    public static final int[] START_TRIM_OFFSETS = {667, 2017, 3367, 4717};
    public static final int[] END_TRIM_OFFSETS = {1000, 2350, 3700, 5050};
    public static final IndexedFloatProperty ANIMATION_FRACTION = new IndexedFloatProperty(Float.class, "animationFraction", 6);
    public static final IndexedFloatProperty COMPLETE_END_FRACTION = new IndexedFloatProperty(Float.class, "completeEndFraction", 7);
    public ObjectAnimator completeEndAnimator;
    public final EasingInterpolator completeInterpolator;
    public ObjectAnimator fractionAnimator;
    public int step;
    public float trimStart;
    /**
     * Only one callback is kept; a new registration replaces the previous one.
     */
    public Animatable2Compat.AnimationCallback animationCallback = null;
    public final CircularSpec spec;
    public float rotation;

    public IndeterminateSpinnerDrawable(CircularSpec spec) {
        super(1);
        this.step = 0;
        this.spec = spec;
        this.completeInterpolator = new EasingInterpolator(1);
    }

    @Override
    public final void cancelAnimation() {
        ObjectAnimator objectAnimator = this.fractionAnimator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public final void resetProperties() {
        ensureAnimators();
        // Durations are recomputed here so that a changed durationScale takes effect on reset; a
        // scale of 0.5 gives 2700 ms and 166 ms, since the long cast truncates 166.5.
        this.fractionAnimator.setDuration((long) (this.spec.durationScale * 5400.0f));
        this.completeEndAnimator.setDuration((long) (this.spec.durationScale * 333.0f));
        this.step = 0;
        ((ActiveIndicator) ((ArrayList) this.indicators).get(0)).color = this.spec.indicatorColors[0];
        this.rotation = 0.0f;
    }

    @Override
    public final void registerCallback(Animatable2Compat.AnimationCallback callback) {
        this.animationCallback = callback;
    }

    @Override
    public final void requestStopAfterCycle() {
        ObjectAnimator objectAnimator = this.completeEndAnimator;
        // Does nothing if the animators were never built or the completion animation is already
        // playing, so repeated stop requests do not restart it.
        if (objectAnimator == null || objectAnimator.isRunning()) {
            return;
        }
        // An invisible drawable skips the completion animation and cancels the cycle at once.
        if (((Drawable) this.drawable).isVisible()) {
            this.completeEndAnimator.start();
        } else {
            cancelAnimation();
        }
    }

    @Override
    public final void startAnimation() {
        ensureAnimators();
        this.step = 0;
        ((ActiveIndicator) ((ArrayList) this.indicators).get(0)).color = this.spec.indicatorColors[0];
        this.rotation = 0.0f;
        this.fractionAnimator.start();
    }

    @Override
    public final void unregisterCallback() {
        this.animationCallback = null;
    }

    public final void ensureAnimators() {
        if (this.fractionAnimator == null) {
            ObjectAnimator fractionAnim = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0.0f, 1.0f);
            this.fractionAnimator = fractionAnim;
            fractionAnim.setDuration((long) (this.spec.durationScale * 5400.0f));
            // A null interpolator makes the animator run linearly, and a repeat count of -1 is
            // ValueAnimator.INFINITE, so the fraction sweeps from 0 to 1 again and again until
            // cancelled.
            this.fractionAnimator.setInterpolator(null);
            this.fractionAnimator.setRepeatCount(-1);
            this.fractionAnimator.addListener(new SpinnerAnimatorListener(this, 0));
        }
        if (this.completeEndAnimator == null) {
            ObjectAnimator completeEndAnim = ObjectAnimator.ofFloat(this, COMPLETE_END_FRACTION, 0.0f, 1.0f);
            this.completeEndAnimator = completeEndAnim;
            completeEndAnim.setDuration((long) (this.spec.durationScale * 333.0f));
            this.completeEndAnimator.setInterpolator(this.completeInterpolator);
            this.completeEndAnimator.addListener(new SpinnerAnimatorListener(this, 1));
        }
    }
}
