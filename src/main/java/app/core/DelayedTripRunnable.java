/*
 * Runnable posted after a tap on the active trip screen that fades the revealed panels out again;
 * kind chooses which panels.
 */
package app.core;

import com.ixtetro.app.ui.driver.ActiveTripActivity;

/** Hides the active trip's panels again after a tap showed them: 0 the live meter, 1 the passenger and trip panels. */
public final class DelayedTripRunnable implements Runnable {
    public final ActiveTripActivity activity;
    public final int kind;

    public DelayedTripRunnable(ActiveTripActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 0 fades only the meter; every other kind fades both the passenger panel and the
        // trip panel.
        if (kind == 0) {
            // fadeOut is a static helper of the activity, so the runnable reads the views through
            // the activity and holds no view references of its own.
            ActiveTripActivity.fadeOut(activity.liveMeterBox);
        } else {
            ActiveTripActivity.fadeOut(activity.passengerInfoPanel);
            ActiveTripActivity.fadeOut(activity.tripInfoPanel);
        }
    }
}
