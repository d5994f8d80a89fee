/*
 * A plain View subclass that keeps references to its overlay and parent, and adds no drawing or
 * behaviour of its own.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** core SystemBarStateMonitor's detector view: an empty view in the parent that receives the insets. */
public final class OverlayView extends View {
    public final BackgroundOverlay overlay;
    public final ViewGroup parent;

    public OverlayView(BackgroundOverlay overlay, Context context, ViewGroup parent) {
        super(context);
        this.overlay = overlay;
        this.parent = parent;
    }
}
