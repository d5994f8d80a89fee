/*
 * The listener touches only the owner's target fields, so owner and its target must still be set
 * when the animation ends.
 */
package app.core;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/** appcompat's end of the action-mode fade-in (kind 0): the mode view stays fully shown and the animator is dropped. */
public final class AnimationEndCallback extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final DelegateRunnable owner;

    public AnimationEndCallback(int kind, DelegateRunnable owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(View view) {
        owner.target.modeView.setAlpha(1.0f);
        // The listener is removed before the animator is dropped, so it cannot fire again on a
        // later run.
        owner.target.fadeAnimator.setListener(null);
        owner.target.fadeAnimator = null;
    }
}
