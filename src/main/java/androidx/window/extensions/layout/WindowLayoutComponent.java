/*
 * Declares the two calls used on the device's layout component: registering a consumer for an
 * activity, and removing that same consumer later.
 */
package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.function.Consumer;

/** The OEM window extensions' layout component (device-provided, compile-only): layout listeners per activity. */
public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, Consumer<?> consumer);

    void removeWindowLayoutInfoListener(Consumer<?> consumer);
}
