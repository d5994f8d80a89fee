/*
 * Gives a view its final state. A non-negative state is passed straight to setVisibility. A
 * negative state detaches the view from its parent, and a view whose parent is not a ViewGroup is
 * left unchanged.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

/** fragment's Operation.State.applyState: gives a view its final state (a View visibility, or -1 to remove it). */
public final class ViewStateApplier {
    private ViewStateApplier() {}

    public static void apply(View view, int state) {
        if (state >= 0) {
            view.setVisibility(state);
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
