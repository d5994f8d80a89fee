/*
 * Forwards drawing, alpha, color filter and opacity to one platform VectorDrawable held in a
 * public field. The field must be set before the first call, because every method dereferences it.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/** vectordrawable's AnimatedVectorDrawableCompat over a platform VectorDrawable: draws its delegate. */
public final class AnimatedVectorDelegate extends Drawable {
    public VectorDrawable delegate;

    @Override
    public void draw(Canvas canvas) {
        // Bounds are copied on every draw, so the delegate follows this drawable's size without
        // any bounds callback.
        delegate.setBounds(getBounds());
        delegate.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        delegate.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return delegate.getOpacity();
    }
}
