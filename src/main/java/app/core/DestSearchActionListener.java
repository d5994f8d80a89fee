/*
 * Editor action listener that runs the activity's place search for a keyboard action on the field.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixtetro.app.ui.driver.CarpoolingDriverSetupActivity;

/**
 * The keyboard's action on the destination field of the carpool setup screen (kind 0) runs the place
 * search, like the search button.
 */
public final class DestSearchActionListener implements TextView.OnEditorActionListener {
    public final CarpoolingDriverSetupActivity activity;
    public final int kind;

    public DestSearchActionListener(CarpoolingDriverSetupActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search runs whatever the action id or key event is.
        activity.searchPlaces();
        // Returning true consumes the action, so the editor does not apply its default handling of
        // that action.
        return true;
    }
}
