/*
 * Shared constant state that holds only a ShapeAppearanceModel, so drawables created from it start
 * from the same shape.
 */
package app.core;

import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

/** Material's MaterialShapeDrawableState (protected there): the shape model that drawables are made from. */
public abstract class DrawableState extends Drawable.ConstantState {
    public final ShapeAppearanceModel shapeModel;

    protected DrawableState(ShapeAppearanceModel shapeModel) {
        this.shapeModel = shapeModel;
    }

    /**
     * Copies only the reference, so the copy and the original share one model object.
     */
    protected DrawableState(DrawableState other) {
        this.shapeModel = other.shapeModel;
    }

    @Override
    public int getChangingConfigurations() {
        // Returning 0 states that no configuration change makes drawables from this state stale.
        return 0;
    }
}
