/*
 * Only the foreground status and the notification go; the service itself keeps running until it is
 * stopped.
 */
package app.core;

import android.app.Service;

/** Takes a service out of the foreground and removes its notification. */
public final class ServiceStopHelper {
    private ServiceStopHelper() {}

    public static void stopForegroundCompat(Service service) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }
}
