/*
 * Static pass-throughs to a view's inset methods: dispatching insets down its hierarchy, applying
 * them to the view itself, and requesting a new inset pass.
 */
package app.core;

import android.view.View;
import android.view.WindowInsets;

/**
 * Helper class which forwards window insets calls to views.
 */
public abstract class WindowInsetsHelper {
    public static WindowInsets dispatchInsets(View receiver, WindowInsets insets) {
        return receiver.dispatchApplyWindowInsets(insets);
    }

    public static WindowInsets onApplyInsets(View receiver, WindowInsets insets) {
        return receiver.onApplyWindowInsets(insets);
    }

    public static void requestInsets(View receiver) {
        receiver.requestApplyInsets();
    }
}
