/*
 * Turns a resource into another one sized to the requested output width and height.
 */
package app.core;

import android.content.Context;

/** Glide's Transformation of a resource to a width and height. */
public interface ResourceTransformation {
    ProviderSlot transform(Context context, ProviderSlot resource, int outWidth, int outHeight);
}
