/*
 * Abstract Drawable adding update(animate), a refresh step that subclasses implement and callers
 * run before redrawing.
 */
package app.core;

import android.graphics.drawable.Drawable;

/** A Material drawable refreshed by a posted step: update, then invalidateSelf. */
public abstract class DrawableCallback extends Drawable {
    public abstract void update(boolean animate);
}
