/*
 * Collects the parts of a content payload and assembles a ContentInfoCompat from them in build;
 * clip and source are public fields the caller sets directly, while link and extras go through
 * setters.
 */
package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** core's ContentInfoCompat builder before API 31: clip, source, link and extras. */
public final class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void setLinkUri(Uri uri) {
        linkUri = uri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfoCompat build() {
        return new ContentInfoCompat.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build();
    }
}
