/*
 * Shape drawable built from the shape model of a ShapeDrawableState, which it also keeps for later
 * reads.
 */
package app.core;

import com.google.android.material.shape.MaterialShapeDrawable;

/** Material's CutoutDrawable (package-private there): a shape drawable made from a ShapeDrawableState. */
public final class CutoutShapeDrawable extends MaterialShapeDrawable {
    /**
     * Not final, so the state can be replaced after construction.
     */
    public ShapeDrawableState drawableState;

    public CutoutShapeDrawable(ShapeDrawableState state) {
        super(state.shapeModel);
        this.drawableState = state;
    }
}
