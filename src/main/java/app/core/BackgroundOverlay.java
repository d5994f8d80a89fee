package app.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;

/**
 * Adds an {@link OverlayView} as the first child of a view group and keeps
 * the state that belongs to it.
 */
public final class BackgroundOverlay {
    /** Overlay view added to the parent */
    public final OverlayView overlayView;
    /** List of pending entries */
    public final ArrayList pendingActions = new ArrayList<>();
    /** Current state */
    public Insets currentState;
    /** Target state */
    public Insets targetState;
    /** Color of the parent's background, or 0 if it is not a plain color */
    public int backgroundColor;

    public BackgroundOverlay(ViewGroup parent) {
        // Both states start out as the default state
        targetState = currentState = Insets.NONE;

        // Use the parent's background color if it is a plain color
        Drawable drawable = parent.getBackground();
        // Any other background, or none, yields 0, which cannot be told apart from a fully
        // transparent color.
        backgroundColor = (drawable instanceof ColorDrawable)
                ? ((ColorDrawable) drawable).getColor() : 0;

        // Create the overlay view; it is added as the first child of the
        // parent below
        overlayView = new OverlayView(this, parent.getContext(), parent);
        // The overlay has no content of its own, so it skips its own drawing pass.
        overlayView.setWillNotDraw(true);
        // Register the listeners on the overlay
        ViewListenerBinder.bind(overlayView,
                new SwitchingRunnable(12, this));
        ViewCompat.setWindowInsetsAnimationCallback(overlayView, new OverlayTouchListener(this));
        // Index 0 puts the overlay behind every existing child in drawing order and ahead of them
        // in the child list.
        parent.addView(overlayView, 0);
    }
}
