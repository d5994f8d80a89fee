/*
 * Animator listener that, on every frame, passes the current animated float and the fixed second
 * value from construction to the item view's setActiveIndicatorProgress, which it calls by
 * reflection.
 */
package app.core;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.NavigationBarItemView;

/**
 * Passes each animated value, together with a fixed target value, to the item view.
 */
public final class IndicatorScaleListener implements ValueAnimator.AnimatorUpdateListener {
  public final NavigationBarItemView itemView;

  public final float thawPoint;

  public IndicatorScaleListener(NavigationBarItemView itemView, float proportion) {
    this.itemView = itemView;
    this.thawPoint = proportion;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // The cast requires a float animator, such as one built with ValueAnimator.ofFloat.
    float animatedValue = (Float) animator.getAnimatedValue();
    Reflect.call(itemView, "setActiveIndicatorProgress", animatedValue, thawPoint);
  }
}
