/*
 * Reacts to the animator of an indeterminate spinner in a different way for each kind; all other
 * callbacks do nothing.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The spinner's animator listener: kind 0 moves to the next step on each repeat, kind 1 ends the animation and tells the callback. */
public final class SpinnerAnimatorListener extends AnimatorListenerAdapter {
    private final IndeterminateSpinnerDrawable spinner;
    private final int kind;

    public SpinnerAnimatorListener(IndeterminateSpinnerDrawable spinner, int kind) {
        this.spinner = spinner;
        this.kind = kind;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Moves the color index forward by four and wraps at the number of colors; with 6 colors,
        // steps go 0, 4, 2, 0. With no colors, the modulo by zero throws ArithmeticException.
        if (kind == 0) spinner.step = (spinner.step + 4) % spinner.spec.indicatorColors.length;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind != 1) return;
        // The animation is canceled first and the callback is told second, receiving the spinner's
        // drawable. With no callback, the animation just ends.
        spinner.cancelAnimation();
        if (spinner.animationCallback != null) spinner.animationCallback.onAnimationEnd(spinner.drawable);
    }
}
