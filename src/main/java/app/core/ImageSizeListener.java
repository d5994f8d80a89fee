/*
 * Sets each decode to use a software allocator and, when a side exceeds 1280 px, sets a smaller
 * target size that keeps the aspect ratio.
 */
package app.core;

import android.graphics.ImageDecoder;

/** Decodes a document photo in software memory, its longer side at most 1280 px. */
public final class ImageSizeListener implements ImageDecoder.OnHeaderDecodedListener {
    private static final int MAX_PX = 1280;

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        int w = info.getSize().getWidth(), h = info.getSize().getHeight();
        if (w > MAX_PX || h > MAX_PX) {
            // The smaller ratio bounds both sides: 4000×3000 gives scale 0.32 and so 1280×960,
            // while the max(1) keeps a very thin image from getting a zero side.
            float scale = Math.min((float) MAX_PX / w, (float) MAX_PX / h);
            decoder.setTargetSize(Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)));
        }
    }
}
