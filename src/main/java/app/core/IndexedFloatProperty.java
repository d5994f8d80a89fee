/*
 * Lets an animator drive one of two float fields of an IndeterminateAnimatorBase by index,
 * invalidating its drawable on each write so the new fraction gets drawn.
 */
package app.core;

import android.util.Property;

/** A float property of an IndeterminateAnimatorBase chosen by index: 6 the animation fraction, 7 the complete-end fraction. */
public final class IndexedFloatProperty extends Property<Object, Float> {
    private final int index;

    public IndexedFloatProperty(Class<Float> type, String name, int index) {
        super(type, name);
        this.index = index;
    }

    @Override
    public Float get(Object target) {
        IndeterminateAnimatorBase base = (IndeterminateAnimatorBase) target;
        return index == 6 ? base.animationFraction : base.completeEndFraction;
    }

    @Override
    public void set(Object target, Float value) {
        IndeterminateAnimatorBase base = (IndeterminateAnimatorBase) target;
        // Any index other than 6, here and in get, reads or writes the complete-end fraction.
        if (index == 6) base.animationFraction = value;
        else base.completeEndFraction = value;
        // With no drawable set, the value is stored without a redraw.
        if (base.drawable != null) base.drawable.invalidateSelf();
    }
}
