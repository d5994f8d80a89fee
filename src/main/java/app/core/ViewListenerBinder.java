/*
 * Installs a window-insets listener on a view through ViewCompat. Each dispatch's insets are
 * wrapped in a WindowInsetsHolder for the InsetsListener, and the impl of the holder it returns
 * continues the dispatch.
 */
package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

/** core's ViewCompat.setOnApplyWindowInsetsListener for an InsetsListener. */
public final class ViewListenerBinder {
    private ViewListenerBinder() {}

    public static void bind(View view, InsetsListener listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsHolder(insets)).impl);
    }
}
