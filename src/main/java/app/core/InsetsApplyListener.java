/*
 * Takes a view and its insets, and returns the insets to pass on.
 */
package app.core;

import android.view.View;

/** core's OnApplyWindowInsetsListener over WindowInsetsHolder. */
public interface InsetsApplyListener {
    WindowInsetsHolder onApplyInsets(View view, WindowInsetsHolder insets);
}
