/*
 * A thin wrapper over the system NotificationManager that posts a notification and swallows the
 * SecurityException thrown when posting is not allowed.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/** Posts and cancels the app's notifications. */
public final class NotifierHelper {
    public final NotificationManager notificationManager;

    public NotifierHelper(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    /**
     * Posting again with the same id replaces the earlier notification.
     */
    public void notify(int id, Notification notification) {
        try {
            notificationManager.notify(id, notification);
        } catch (SecurityException e) {
            // Notifications not allowed by the user: nothing is shown.
        }
    }
}
