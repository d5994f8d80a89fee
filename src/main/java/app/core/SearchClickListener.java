/*
 * One listener class serves both buttons: action 0 closes the screen and any other value runs the
 * search, so a new action value searches unless it is handled here.
 */
package app.core;

import android.view.View;

import com.ixtetro.app.ui.passenger.CarpoolingSearchActivity;

/** The carpool search screen's buttons: 0 closes it, 1 searches. */
public final class SearchClickListener implements View.OnClickListener {
    public final CarpoolingSearchActivity activity;
    public final int action;

    public SearchClickListener(CarpoolingSearchActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        if (action == 0) activity.finish();
        else activity.search();
    }
}
