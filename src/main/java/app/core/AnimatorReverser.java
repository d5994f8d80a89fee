/*
 * Pairs a fixed animator with a mutable state that starts at 0, before any of the listed states.
 */
package app.core;

import android.animation.ValueAnimator;

/** A Material animation that a posted step reverses: the animator and its state (1 running, 2 ended, 3 reversing). */
public final class AnimatorReverser {
    public final ValueAnimator animator;
    public int animationState;

    public AnimatorReverser(ValueAnimator animator) {
        this.animator = animator;
    }
}
