/*
 * An insets animation callback that watches insets animations without changing them.
 */
package app.core;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/** core SystemBarStateMonitor's insets-animation callback: the insets pass on unchanged while they animate. */
public final class OverlayTouchListener extends WindowInsetsAnimationCompat.Callback {
    public final BackgroundOverlay overlay;

    public OverlayTouchListener(BackgroundOverlay overlay) {
        // CONTINUE_ON_SUBTREE lets the same animation also reach callbacks on this view's
        // children.
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.overlay = overlay;
    }

    @Override
    public WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> animations) {
        // Returning the insets unchanged leaves them for the views below to consume.
        return insets;
    }
}
