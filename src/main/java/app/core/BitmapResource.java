/*
 * Wraps either a Bitmap tied to a BitmapPool (mode 0) or a BitmapDrawable built over another
 * ProviderSlot (mode 1). Size, class, preparation, retrieval and reset each branch on the mode set
 * in the constructor. In mode 0, reset hands the bitmap back to the pool, so the bitmap must not
 * be used after reset. In mode 1, each call delegates to the wrapped slot.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

public final class BitmapResource implements ProviderSlot, Preparable {

    public final Object value;
    public final int mode;
    public final Object pool;

    /**
     * Null-tolerant factory: a null bitmap yields null instead of the exception the constructor
     * would throw, but a null pool still throws.
     */
    public static BitmapResource of(Bitmap bitmap, BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmap, bitmapPool);

    }

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        mode = 0;
        Preconditions.checkNotNull(bitmap, "Bitmap must not be null");
        this.value = bitmap;
        Preconditions.checkNotNull(bitmapPool, "BitmapPool must not be null");
        this.pool = bitmapPool;
    }

    public BitmapResource(Resources resources, ProviderSlot provider) {
        mode = 1;
        Preconditions.checkNotNull(resources, "Argument must not be null");
        this.value = resources;
        Preconditions.checkNotNull(provider, "Argument must not be null");
        this.pool = provider;
    }

    @Override
    public void prepareForDraw() {
        switch (mode) {
            case 0:
                ((Bitmap) value).prepareToDraw();
                break;
            default:
                // Only wrapped slots that also implement Preparable are prepared; any other slot
                // is left as it is.
                Object wrapped = pool;
                if (wrapped instanceof Preparable) {
                    ((Preparable) wrapped).prepareForDraw();
                }
                break;
        }
    }

    @Override
    public int getSize() {
        switch (mode) {
            case 0:
                // Mode 0 reports the bitmap's byte count as computed by Glide's Util; mode 1
                // reports the wrapped slot's size, not a size of its own.
                return Util.getBitmapByteSize((Bitmap) value);
            default:
                return ((ProviderSlot) pool).getSize();
        }
    }

    /**
     * @return the class of the wrapped resource
     */
    @Override
    public Class getOwnerClass() {
        switch (mode) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }

    }

    @Override
    public void reset() {
        switch (mode) {
            case 0:
                ((BitmapPool) pool).put((Bitmap) value);
                break;
            default:
                ((ProviderSlot) pool).reset();
                break;
        }

    }

    @Override
    public Object get() {
        switch (mode) {
            case 0:
                return (Bitmap) value;
            default:
                // Each call builds a new BitmapDrawable over the wrapped slot's bitmap, so that
                // slot's get must return a Bitmap.
                return new BitmapDrawable((Resources) value, (Bitmap) ((ProviderSlot) pool).get());
        }

    }
}
