/*
 * Interpolates three float components linearly with Material's AnimationUtils.lerp, e.g. a from 0
 * to 10 at fraction 0.25 gives 2.5.
 */
package app.core;

import android.animation.TypeEvaluator;

import com.google.android.material.animation.AnimationUtils;

public final class ColorEvaluator implements TypeEvaluator {

    public static final ColorEvaluator INSTANCE = new ColorEvaluator();
    // Reused for every evaluation instead of allocating a new value.
    public final Triple3f result = new Triple3f();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Triple3f start = (Triple3f) startValue;
        Triple3f end = (Triple3f) endValue;
        float valueA = AnimationUtils.lerp(start.a, end.a, fraction);
        float valueB = AnimationUtils.lerp(start.b, end.b, fraction);
        float valueC = AnimationUtils.lerp(start.c, end.c, fraction);
        // The same object comes back on every call and is shared by all users of INSTANCE, so a
        // caller that keeps the values must copy them before the next evaluation overwrites them.
        Triple3f result = this.result;
        result.a = valueA;
        result.b = valueB;
        result.c = valueC;
        return result;
    }
}
