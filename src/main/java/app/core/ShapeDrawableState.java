/*
 * A drawable constant state that adds a bounds rectangle to a shape appearance state and builds
 * CutoutShapeDrawable instances tied to it. The copy constructor shares the same RectF object with
 * the source rather than copying it.
 */
package app.core;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class ShapeDrawableState extends DrawableState {

    public final RectF bounds;

    public ShapeDrawableState(ShapeAppearanceModel shapeModel, RectF rectF) {
        super(shapeModel);
        this.bounds = rectF;
    }

    // Creates a new drawable that shares this state.
    @Override
    public final Drawable newDrawable() {
        CutoutShapeDrawable changeDrawable = new CutoutShapeDrawable(this);
        // The state is set again after construction, and the drawable is invalidated, so its first
        // draw uses this state.
        changeDrawable.drawableState = this;
        changeDrawable.invalidateSelf();
        return changeDrawable;
    }

    public ShapeDrawableState(ShapeDrawableState other) {
        super(other);
        this.bounds = other.bounds;
    }
}
