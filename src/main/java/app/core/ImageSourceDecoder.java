/*
 * Decodes images in one of two modes set by the constructor. The no-argument form (type 0) decodes
 * an ImageDecoder.Source with the platform ImageDecoder, sizing it through
 * DefaultOnHeaderDecodedListener. The pool form (type 1) takes the next frame from a FrameSource
 * and wraps it with the given pool.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

public final class ImageSourceDecoder implements DataDecoder {
    public final int type;
    public final BitmapPool bitmapPool;

    public ImageSourceDecoder() {
        this.type = 0;
        // Type 0 builds its own ApiPingCallback as the pool; decodeSource casts the pool back to
        // that class.
        this.bitmapPool = new ApiPingCallback(10);
    }

    public ImageSourceDecoder(BitmapPool bitmapPool) {
        this.type = 1;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final ProviderSlot decode(Object obj, int width, int height, Options options) throws IOException {
        switch (this.type) {
            case 0:
                return decodeSource((ImageDecoder.Source) obj, width, height, options);
            default:
                return BitmapResource.of(((FrameSource) obj).nextFrame(), this.bitmapPool);
        }
    }

    @Override
    public final boolean canDecode(Object obj, Options options) {
        switch (this.type) {
            case 0:
                // Any check happens inside DecoderConfig.checkImageSource; once it returns, the
                // source is accepted.
                DecoderConfig.checkImageSource(obj);
                return true;
            default:
                FrameSource frameSource = (FrameSource) obj;
                return true;
        }
    }

    public BitmapResource decodeSource(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        // DefaultOnHeaderDecodedListener receives the requested size and options and applies them
        // while ImageDecoder reads the image header.
        Bitmap decodedBitmap = ImageDecoder.decodeBitmap(source, new DefaultOnHeaderDecodedListener(width, height, options));
        if (Log.isLoggable("BitmapImageDecoder", Log.VERBOSE)) {
            decodedBitmap.getWidth();
            decodedBitmap.getHeight();
        }
        // The bitmap is wrapped with the pool so it can be handed back when the resource is
        // released.
        return new BitmapResource(decodedBitmap, (ApiPingCallback) this.bitmapPool);
    }
}
