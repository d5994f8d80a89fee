/*
 * Partial-image listener that returns false for every decode error, so the decode is aborted with
 * the exception instead of returning partial image data.
 */
package app.core;

import android.graphics.ImageDecoder;

public final class IgnoringPartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override // android.graphics.ImageDecoder.OnPartialImageListener
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
