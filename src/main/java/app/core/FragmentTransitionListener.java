/*
 * An animator listener for a fragment view's animation. When the animation ends, it ends the
 * container's view transition, applies the operation's final state for pop transitions, and then
 * tells the callback the effect is complete.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class FragmentTransitionListener extends AnimatorListenerAdapter {

    public final SpecialEffectsOperation operation;
    public final EffectCompletionCallback callback;
    public final View view;
    public final boolean isPop;
    public final ViewGroup container;

    public FragmentTransitionListener(ViewGroup viewGroup, View view, boolean isPop, SpecialEffectsOperation operation, EffectCompletionCallback callback) {
        this.container = viewGroup;
        this.view = view;
        this.isPop = isPop;
        this.operation = operation;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewGroup viewGroup = this.container;
        // This runs first, whether or not isPop is set, so the container stops holding the view
        // for the transition.
        viewGroup.endViewTransition(view);
        // operation.finalState is applied to the view only when isPop is set.
        if (this.isPop) {
            ViewStateApplier.apply(view, operation.finalState);
        }
        // Completion is signalled after any state change in both branches, so the callback never
        // sees a view still waiting on its final state.
        this.callback.onComplete();
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Objects.toString(operation);
        }
    }
}
