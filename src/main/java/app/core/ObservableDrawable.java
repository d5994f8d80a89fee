package app.core;

import android.graphics.drawable.Drawable;

public abstract class ObservableDrawable extends Drawable implements Drawable.Callback, TintableDrawable {
    /**
     * Each concrete subclass supplies its own reaction to a changed drawable.
     */
    public abstract void onDrawableChanged(Drawable drawable);
}
