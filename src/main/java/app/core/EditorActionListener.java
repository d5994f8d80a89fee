/*
 * Editor-action listener for the carpool search field that runs the same search as the search
 * button.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

import com.ixtetro.app.ui.passenger.CarpoolingSearchActivity;

/** The keyboard's action on the carpool search field (kind 1) searches, like the search button. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final CarpoolingSearchActivity activity;
    public final int kind;

    public EditorActionListener(CarpoolingSearchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs for every action id and key event without checking kind; returning true consumes
        // the action, so the field does not also perform its default handling.
        activity.search();
        return true;
    }
}
