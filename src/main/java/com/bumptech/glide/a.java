package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import app.core.BitmapPool;

/** Glide under its short name (minimal): a(context) gives the app's Glide, b its bitmap pool. */
public final class a {
    public final BitmapPool b;

    private a(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool) {
        b = new BitmapPool() {
            @Override public Bitmap getDirty(int width, int height, Bitmap.Config config) { return pool.getDirty(width, height, config); }
            @Override public Bitmap get(int width, int height, Bitmap.Config config) { return pool.get(width, height, config); }
            @Override public void put(Bitmap bitmap) { pool.put(bitmap); }
            @Override public void clearMemory() { pool.clearMemory(); }
            @Override public void trimMemory(int level) { pool.trimMemory(level); }
        };
    }

    public static a a(Context context) {
        return new a(Glide.get(context).getBitmapPool());
    }
}
