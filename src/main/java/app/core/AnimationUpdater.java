/*
 * Serves as a ValueAnimator update listener in one of two modes picked by the constructor. Kind 0
 * pushes each frame's float into a ProgressRingDrawable and its RingState, and kind 1 writes the
 * same float to one property of every view in an array. The fields are set once and only read per
 * frame, so an instance stays bound to one target. The static factories build kind 1 instances for
 * Y translation and for alpha.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Either drives a {@link ProgressRingDrawable} ring, or applies the animated value
 * to a property (translation, scale or alpha) of a group of views.
 */
public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;
    public final Object views;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Any kind other than 0 takes the view branch; in both branches the animated value must be
        // a Float, or the cast throws.
        switch (kind) {
            case 0:
                float value = (Float) valueAnimator.getAnimatedValue();
                final ProgressRingDrawable drawable = (ProgressRingDrawable) views;
                RingState state = (RingState) target;
                // The ring colour is updated before the transformation is applied, and
                // invalidateSelf then asks for a redraw so the new frame shows.
                ProgressRingDrawable.updateRingColor(value, state);
                drawable.applyTransformation(value, state, false);
                drawable.invalidateSelf();
                break;
            default:
                for (final View view : (View[]) views) {
                    // Property codes: 2 is translation X, 3 is translation Y, 4 is uniform scale,
                    // and any other code, such as the 5 from createAlphaAnimator, sets alpha.
                    switch (((AnimatedProperty) target).type) {
                        case 2:
                            view.setTranslationX((Float) valueAnimator.getAnimatedValue());
                            break;
                        case 3:
                            view.setTranslationY((Float) valueAnimator.getAnimatedValue());
                            break;
                        case 4:
                            // The same value goes to both axes, so a value of 0.5 halves width and
                            // height together.
                            final Float scale = ((Float) valueAnimator.getAnimatedValue());
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            break;
                        default:
                            view.setAlpha((Float) valueAnimator.getAnimatedValue());
                            break;
                    }
                }
                break;
        }

    }

    public AnimationUpdater(ProgressRingDrawable drawableWrapper, RingState ring) {
        kind = 0;
        views = drawableWrapper;
        target = ring;
    }

    public AnimationUpdater(AnimatedProperty helper, View[] animatedViews) {
        kind = 1;
        target = helper;
        views = animatedViews;
    }

    /**
     * Varargs let callers pass views one by one; they arrive as the array that is walked on every
     * frame.
     */
    public static AnimationUpdater createTranslateYAnimator(View... animatedViews) {
        return new AnimationUpdater(new AnimatedProperty(3), animatedViews);
    }

    public static AnimationUpdater createAlphaAnimator(View... animatedViews) {
        return new AnimationUpdater(new AnimatedProperty(5), animatedViews);
    }


}
