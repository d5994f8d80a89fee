/*
 * Forwards search and action-mode requests to a Window.Callback through static methods, returning
 * the callback's result unchanged.
 */
package app.core;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

/**
 * Static wrappers around {@link Window.Callback} methods.
 */
public abstract class WindowCallbackHelper {
    public static boolean dispatchSearchRequested(Window.Callback callback, SearchEvent searchEvent) {
        return callback.onSearchRequested(searchEvent);
    }

    /**
     * The type argument is passed through as given to onWindowStartingActionMode.
     */
    public static ActionMode startActionMode(Window.Callback callback, ActionMode.Callback actionModeCallback, int type) {
        return callback.onWindowStartingActionMode(actionModeCallback, type);
    }
}
