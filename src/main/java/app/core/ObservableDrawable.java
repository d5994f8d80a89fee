/*
 * Abstract drawable that is its own Drawable.Callback and is tint-aware; subclasses react to
 * changes in onDrawableChanged.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

public abstract class ObservableDrawable extends Drawable implements Drawable.Callback, TintAwareDrawable {
    public abstract void onDrawableChanged(Drawable drawable);
}
