/*
 * Hands either a ByteBuffer or a ParcelFileDescriptor to a shared BitmapDownsampler, using Glide
 * Options. The source is wrapped in a SourceReader built from the downsampler's parsers and array
 * pool. canDecode gates the file-descriptor path by device maker and file size.
 */
package app.core;

import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;

public final class ByteBufferDecoder implements DataDecoder {
    /**
     * 0 means obj is a ByteBuffer, and any other value means a ParcelFileDescriptor; an object of
     * the other kind fails with ClassCastException.
     */
    public final int type;
    public final BitmapDownsampler downsampler;

    public ByteBufferDecoder(BitmapDownsampler downsampler, int i) {
        this.type = i;
        this.downsampler = downsampler;
    }

    @Override
    public final ProviderSlot decode(Object obj, int width, int height, Options options) throws IOException {
        switch (this.type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                BitmapDownsampler bufferSampler = this.downsampler;
                return bufferSampler.decode(new SourceReader(byteBuffer, bufferSampler.parsers, bufferSampler.arrayPool, 16), width, height, options, BitmapDownsampler.NO_CALLBACKS);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                BitmapDownsampler fileSampler = this.downsampler;
                return fileSampler.decode(new SourceReader(parcelFileDescriptor, fileSampler.parsers, fileSampler.arrayPool), width, height, options, BitmapDownsampler.NO_CALLBACKS);
        }
    }

    @Override
    public final boolean canDecode(Object obj, Options options) {
        switch (this.type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // Buffers are always accepted; the getClass call only throws if no downsampler was
                // set.
                this.downsampler.getClass();
                return true;
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                // The size limit applies only when the maker matches HUAWEI or HONOR, ignoring
                // case; other makers skip it. A fingerprint equal to robolectric is refused on
                // every maker.
                String manufacturer = Build.MANUFACTURER;
                // Files larger than 512 MiB are rejected on HUAWEI/HONOR devices.
                return (!("HUAWEI".equalsIgnoreCase(manufacturer) || "HONOR".equalsIgnoreCase(manufacturer)) || parcelFileDescriptor.getStatSize() <= 536870912L) && !"robolectric".equals(Build.FINGERPRINT);
        }
    }
}
