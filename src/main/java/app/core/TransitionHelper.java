/*
 * Builds the rectangle a view covers on screen: its top-left screen position plus its width and
 * height, written into the caller's Rect.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

/** fragment's FragmentTransitionImpl bounds helper: a view's bounds on screen. */
public final class TransitionHelper {
    public static void getBoundsOnScreen(Rect rect, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
