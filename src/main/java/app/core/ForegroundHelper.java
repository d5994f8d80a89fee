/*
 * Promotes a service to the foreground with notification id 5001, declared as a location service.
 */
package app.core;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

/** Puts the online service in the foreground (notification 5001) as a location service. */
public final class ForegroundHelper {
    private ForegroundHelper() {}

    public static void startForegroundCompat(Service service, Notification notification) {
        // This typed startForeground overload needs API 29 or later, and the location type must
        // also be declared for the service in the manifest.
        service.startForeground(5001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
    }
}
