/*
 * Animatable float property named interpolation that reads and writes the same-named field through
 * Reflect; setting the value also invalidates the FocusRingDrawable so it redraws.
 */
package app.core;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

public final class InterpolationProperty extends FloatProperty {
    public InterpolationProperty() {
        super("interpolation");
    }

    @Override // android.util.Property
    public final Object get(Object obj) {
        // get accepts any object, but setValue casts to FocusRingDrawable, so only such drawables
        // can be animated with it.
        return Float.valueOf((float) Reflect.get(obj, "interpolation"));
    }

    @Override // android.util.FloatProperty
    public final void setValue(Object obj, float f) {
        FocusRingDrawable focusRingDrawable = (FocusRingDrawable) obj;
        Reflect.set(focusRingDrawable, "interpolation", f);
        focusRingDrawable.invalidateSelf();
    }
}
