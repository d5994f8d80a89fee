/*
 * Holds the header parsers, array pool and bitmap pool used for decoding, and turns a
 * SourceReader's bitmap into a BitmapResource tied to the bitmap pool.
 */
package app.core;

import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.util.List;

/** Glide's Downsampler: its header parsers, array pool and bitmap pool, and the decode of a SourceReader. */
public final class BitmapDownsampler {
    public static final Object NO_CALLBACKS = new Object();
    public final List<ImageHeaderParser> parsers;
    public final ArrayPool arrayPool;
    public final BitmapPool bitmapPool;

    public BitmapDownsampler(List<ImageHeaderParser> parsers, ArrayPool arrayPool, BitmapPool bitmapPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
    }

    /** Decodes at full size; null when the data is no image. */
    public ProviderSlot decode(SourceReader reader, int width, int height, Options options, Object callbacks) {
        // A default BitmapFactory.Options sets no sample size, which is why the bitmap keeps the
        // source dimensions; BitmapResource.of wraps it together with bitmapPool.
        return BitmapResource.of(reader.decodeBitmap(new BitmapFactory.Options()), bitmapPool);
    }
}
