/*
 * Adapter that exposes the Glide bitmap pool through the app's BitmapPool interface by forwarding
 * every call.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

/** The app's Glide bitmap pool, as the {@link BitmapPool} that transformations draw from. */
public final class GlideBitmapPool implements BitmapPool {
    private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool;

    /**
     * Private, so instances come only from of(context).
     */
    private GlideBitmapPool(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool) {
        this.pool = pool;
    }

    public static GlideBitmapPool of(Context context) {
        // Glide.get creates the Glide singleton on first use, so this may start Glide.
        return new GlideBitmapPool(Glide.get(context).getBitmapPool());
    }

    /**
     * getDirty may return a bitmap that still holds old pixels, while get returns a cleared one,
     * so use getDirty only when every pixel will be drawn over.
     */
    @Override public Bitmap getDirty(int width, int height, Bitmap.Config config) { return pool.getDirty(width, height, config); }
    @Override public Bitmap get(int width, int height, Bitmap.Config config) { return pool.get(width, height, config); }
    @Override public void put(Bitmap bitmap) { pool.put(bitmap); }
    @Override public void clearMemory() { pool.clearMemory(); }
    @Override public void trimMemory(int level) { pool.trimMemory(level); }
}
