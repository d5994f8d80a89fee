/*
 * Removes the trip-offer notification with id 5002 from the status bar. It does nothing when no
 * NotificationManager is available, and cancelling an id that is not shown has no effect.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Clears the trip offer's notification (id 5002, posted by DriverOnlineService) once the offer is answered or
 * taken, or the trip is over; a cancellation alert stays until the driver has seen it.
 */
public final class TripNotifier {
    private TripNotifier() {}

    public static void clear(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) manager.cancel(5002);
    }
}
