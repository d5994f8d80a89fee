/*
 * Base class for bitmap transformations. transform checks the requested size, takes the bitmap out
 * of the resource, replaces Integer.MIN_VALUE sizes with the bitmap's own dimensions, and passes
 * everything to the subclass's transformBitmap along with a pool for the context. The result is
 * wrapped in a new pooled resource only when it differs from the input.
 */
package app.core;

import android.graphics.Bitmap;
import android.content.Context;

import com.bumptech.glide.util.Util;

public abstract class BitmapTransformation implements ResourceTransformation {
    public abstract Bitmap transformBitmap(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight);

    @Override
    public final ProviderSlot transform(Context context, ProviderSlot resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        BitmapPool pool = GlideBitmapPool.of(context);
        Bitmap toTransform = (Bitmap) resource.get();
        
        // Integer.MIN_VALUE passes the dimension check and keeps that side's original size. For
        // example, a 640x480 bitmap with outWidth MIN_VALUE and outHeight 200 is passed on as
        // 640x200.
        int finalWidth = outWidth == Integer.MIN_VALUE ? toTransform.getWidth() : outWidth;
        int finalHeight = outHeight == Integer.MIN_VALUE ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transformBitmap(pool, toTransform, finalWidth, finalHeight);

        // When the subclass returns a bitmap equal to the input, the caller's resource is returned
        // unchanged instead of being wrapped again.
        return !toTransform.equals(transformed) ? BitmapResource.of(transformed, pool) : resource;
    }
}
