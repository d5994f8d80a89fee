/*
 * A single Runnable class for both the repeating and the one-off driver status refresh; every run
 * enqueues a status request that StatusCallback kind 0 handles.
 */
package app.core;

import com.ixtetro.app.ui.driver.DriverHomeActivity;

/**
 * The driver home's status refreshes: kind 0 reads the status and posts itself again every 5 s while
 * the screen is resumed (onPause removes it); kind 1 reads it once, 10 s after a resume.
 */
public final class DelayedTask implements Runnable {
    public final DriverHomeActivity activity;
    public final int kind;

    public DelayedTask(DriverHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RetrofitClient.getApi().driverStatus().enqueue(new StatusCallback(activity, 0));
        // Only kind 0 reschedules itself on the activity's periodicHandler, so removing it from
        // that handler stops the loop.
        if (kind == 0) activity.periodicHandler.postDelayed(this, 5_000);
    }
}
