/*
 * Drives a SearchView's transition state across a show animation (mode 0) or a hide animation (any
 * other mode), calling the view's members by name through Reflect.call. On start it sets SHOWING
 * or HIDING, and on end it sets SHOWN or HIDDEN. The root view is made visible when showing starts
 * and gone once hiding ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import com.google.android.material.search.SearchView.TransitionState;

public final class ViewTransitionListener extends AnimatorListenerAdapter {
    public final int mode;
    public final SearchViewAnimator owner;
    public final AnimatorSet animatorSet;

    public ViewTransitionListener(SearchViewAnimator owner, AnimatorSet animatorSet, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                // Focus and the keyboard are requested only when the view is not in adjust-nothing
                // soft-input mode.
                if (!(boolean) Reflect.call(owner.searchView, "isAdjustNothingSoftInputMode")) {
                    Reflect.call(owner.searchView, "requestFocusAndShowKeyboardIfNeeded");
                }
                Reflect.call(owner.searchView, "setTransitionState", TransitionState.SHOWN);
                // The owner's current animator is cleared only if it is still this set, so a newer
                // animation started in the meantime is not forgotten.
                if (owner.currentAnimator == animatorSet) {
                    owner.currentAnimator = null;
                }
                break;
            default:
                owner.rootView.setVisibility(View.GONE);
                if (!(boolean) Reflect.call(owner.searchView, "isAdjustNothingSoftInputMode")) {
                    // Focus is cleared under the same soft-input check that showing uses.
                    owner.editText.clearFocus();
                }
                Reflect.call(owner.searchView, "setTransitionState", TransitionState.HIDDEN);
                if (owner.currentAnimator == animatorSet) {
                    owner.currentAnimator = null;
                }
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                owner.rootView.setVisibility(View.VISIBLE);
                Reflect.call(owner.searchView, "setTransitionState", TransitionState.SHOWING);
                break;
            default:
                Reflect.call(owner.searchView, "setTransitionState", TransitionState.HIDING);
                break;
        }
    }
}
