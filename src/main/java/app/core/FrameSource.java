/*
 * Source from which a decoder pulls its next frame as a Bitmap.
 */
package app.core;

import android.graphics.Bitmap;

/** Glide's GifDecoder as the frame decoder reads it: the next frame. */
public interface FrameSource {
    Bitmap nextFrame();
}
