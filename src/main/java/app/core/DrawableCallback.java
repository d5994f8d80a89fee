package app.core;

import android.graphics.drawable.Drawable;

/** A Material drawable refreshed by a posted step (minimal): update, then invalidateSelf. */
public abstract class DrawableCallback extends Drawable {
    public abstract void update(boolean animate);
}
