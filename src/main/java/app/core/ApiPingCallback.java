/*
 * Both roles share one stateless object; kind only labels which use it serves.
 */
package app.core;

import android.graphics.Bitmap;

/**
 * An HTTP callback whose answer is not used (kind 17: the driver's ping). Glide's decoders also use it as
 * their bitmap pool (kind 10), one that keeps nothing: it hands out new bitmaps and recycles those put back.
 */
public final class ApiPingCallback implements ResponseCallback, BitmapPool {
    public final int kind;

    public ApiPingCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // A ping needs no answer.
    }

    @Override
    public void onFailure(Throwable t) {
        // A lost ping is followed by the next one.
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return get(width, height, config);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // A null config falls back to ARGB_8888. Every call allocates a new bitmap, so getDirty
        // and get return the same kind of fresh bitmap.
        return Bitmap.createBitmap(width, height, config != null ? config : Bitmap.Config.ARGB_8888);
    }

    @Override
    public void put(Bitmap bitmap) {
        // The bitmap is recycled at once, so it must not be drawn or read after it is put back.
        bitmap.recycle();
    }

    @Override
    public void clearMemory() {
        // Nothing is kept.
    }

    @Override
    public void trimMemory(int level) {
        // Nothing is kept.
    }
}
