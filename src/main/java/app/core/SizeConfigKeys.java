/*
 * Formats a bitmap size and config as a key label; for example, size 1024 with ARGB_8888 gives
 * "[1024](ARGB_8888)".
 */
package app.core;

import android.graphics.Bitmap;

/** Glide SizeConfigStrategy's text of a key: "[size](config)". */
public final class SizeConfigKeys {
    private SizeConfigKeys() {}

    public static String describe(int size, Bitmap.Config config) {
        return "[" + size + "](" + config + ")";
    }
}
