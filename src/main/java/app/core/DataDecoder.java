/*
 * Decoder contract: canDecode checks whether the data fits, and decode produces the resource from
 * it at the given width and height.
 */
package app.core;

import com.bumptech.glide.load.Options;

import java.io.IOException;

/** Glide's ResourceDecoder: whether it takes the data, and the decoded resource. */
public interface DataDecoder {
    boolean canDecode(Object data, Options options) throws IOException;

    ProviderSlot decode(Object data, int width, int height, Options options) throws IOException;
}
