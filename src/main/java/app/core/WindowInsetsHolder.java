/*
 * Wraps one WindowInsetsCompat; impl and insets are the same object, and both getters read it.
 */
package app.core;

import androidx.core.view.WindowInsetsCompat;

/** core's WindowInsetsCompat as the fragments hold it: the insets (impl, insets) and two system-window insets. */
public final class WindowInsetsHolder {
    public final WindowInsetsCompat impl, insets;

    public WindowInsetsHolder(WindowInsetsCompat insets) {
        this.impl = this.insets = insets;
    }

    public int getSystemTopInset() {
        return impl.getSystemWindowInsetTop();
    }

    public int systemWindowInsetBottom() {
        return impl.getSystemWindowInsetBottom();
    }
}
