/*
 * Holds the state a subclass animates: a fixed list of indicators, the drawable to redraw and two
 * fractions that IndexedFloatProperty reads and writes, while subclasses supply start, stop, reset
 * and callback handling.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;

/** Material's IndeterminateAnimatorDelegate: the drawable it animates, its indicators and animated fractions. */
public abstract class IndeterminateAnimatorBase {
    public final ArrayList<ActiveIndicator> indicators = new ArrayList<>();
    public Drawable drawable;
    public float animationFraction, completeEndFraction;

    protected IndeterminateAnimatorBase(int indicatorCount) {
        // One fresh indicator per count, so a count of zero leaves the list empty.
        for (int i = 0; i < indicatorCount; i++) indicators.add(new ActiveIndicator());
    }

    public abstract void cancelAnimation();

    public abstract void resetProperties();

    public abstract void registerCallback(Animatable2Compat.AnimationCallback callback);

    public abstract void requestStopAfterCycle();

    public abstract void startAnimation();

    public abstract void unregisterCallback();
}
