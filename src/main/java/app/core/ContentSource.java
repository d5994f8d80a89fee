/*
 * Read access to a content item: its clip, flags and source, plus the platform ContentInfo behind
 * it.
 */
package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

/** core's ContentInfoCompat.Compat: the content's clip, flags, source and the platform ContentInfo it wraps. */
public interface ContentSource {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getWrapped();
}
