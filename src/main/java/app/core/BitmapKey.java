/*
 * Pool key that identifies a bitmap by byte size and config; release hands the instance back to
 * its KeyPool through offer.
 */
package app.core;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

public final class BitmapKey implements PooledKey {
    public Bitmap.Config config;
    public final KeyPool pool;
    public int size;

    public BitmapKey(KeyPool pool) {
        this.pool = pool;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapKey) {
            BitmapKey other = (BitmapKey) obj;
            // Config is compared null-safely, so two keys with the same size and no config are
            // equal.
            return size == other.size && Util.bothNullOrEqual((Object) config, (Object) other.config);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * size plus the config hash; for example size 100 with null config gives
        // 3100.
        int result = size;
        result *= 31;
        return result + (config != null ? config.hashCode() : 0);
    }

    @Override
    public final void release() {
        pool.offer(this);
    }

    @Override
    public final String toString() {
        return SizeConfigKeys.describe(size, config);
    }
}
