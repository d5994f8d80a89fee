/*
 * Click handler for the carpool bookings screen; its action code chooses between closing the
 * screen and opening the carpool search.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ixtetro.app.ui.passenger.CarpoolingPassengerBookingsActivity;
import com.ixtetro.app.ui.passenger.CarpoolingSearchActivity;

/** The passenger's carpool bookings screen: 0 closes it, 1 opens a new search. */
public final class NavigationClickListener implements View.OnClickListener {
    public final CarpoolingPassengerBookingsActivity activity;
    public final int action;

    public NavigationClickListener(CarpoolingPassengerBookingsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Any action other than 0 opens the search, and the bookings screen stays on the back
        // stack beneath it.
        if (action == 0) activity.finish();
        else activity.startActivity(new Intent(activity, CarpoolingSearchActivity.class));
    }
}
