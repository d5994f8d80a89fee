/*
 * Builds a ContentInfoCompat: set the optional link and extras first, then build produces the
 * content.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** core's ContentInfoCompat builder (BuilderCompat): link, extras and the built content. */
public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    ContentInfoCompat build();
}
