/*
 * Decodes a bitmap from whichever source the constructor was given, either an in-memory buffer or
 * a file descriptor; each instance has exactly one of the two set.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.nio.ByteBuffer;
import java.util.List;

/** Glide's ImageReader over a ByteBuffer or a ParcelFileDescriptor: decodes the bitmap it holds. */
public final class SourceReader {
    private final ByteBuffer buffer;
    private final ParcelFileDescriptor descriptor;

    public SourceReader(ByteBuffer buffer, List<ImageHeaderParser> parsers, ArrayPool arrayPool, int markLimit) {
        this.buffer = buffer;
        this.descriptor = null;
    }

    public SourceReader(ParcelFileDescriptor descriptor, List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        this.buffer = null;
        this.descriptor = descriptor;
    }

    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        // The file descriptor is decoded directly, with no padding rectangle.
        if (descriptor != null) return BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
        // Copies only the bytes between the buffer's position and its limit. duplicate() has its
        // own position, so the caller's buffer is left unchanged and can be decoded again.
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        // BitmapFactory returns null when the bytes are not a decodable image, or when the options
        // ask for bounds only.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
