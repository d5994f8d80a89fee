/*
 * A View carrying a Runnable slot and exposing drawableStateChanged publicly.
 */
package app.core;

import android.content.Context;
import android.view.View;

/** A Material view whose drawable state is refreshed by a posted action. */
public class DrawableStateHolder extends View {
    /**
     * Only stored here; this class neither posts it nor clears it.
     */
    public Runnable pendingAction;

    public DrawableStateHolder(Context context) {
        super(context);
    }

    /**
     * Overridden only to widen the access to public, so other classes can trigger the state
     * refresh.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
