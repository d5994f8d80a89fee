/*
 * Creates the app's notification channels and posts simple notifications on them through
 * NotificationManagerCompat. On Android 8.0 and later a notification posted to a channel that was
 * never created is not shown, so initialize must run before anything is posted. Simple
 * notifications take their ids from a static counter that starts at 2000, so each call adds a new
 * notification instead of replacing the last one. Callers of the full show method pass their own
 * id.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ralvitec.jo.R;

/** The app's notification channels and its plain notifications. */
public final class NotificationHelper {
    public static final String CHANNEL_GENERAL = "ralvitec_general";
    public static final String CHANNEL_TRIPS = "ralvitec_trips_v7";
    public static final String CHANNEL_CANCEL = "ralvitec_cancel_v1";
    public static final String CHANNEL_DRIVER_TRIP = "ralvitec_driver_trip_v6";
    /**
     * Shared counter for notifications that have no caller-given id; it only ever increases while
     * the process lives.
     */
    private static int nextId = 2000;

    private NotificationHelper() {}

    public static void initialize(Context context) {
        // Channels exist only from API 26; on older systems nothing is created, and the builders
        // ignore their channel ids.
        if (Build.VERSION.SDK_INT < 26) return;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists keeps that channel's importance and sound, so
        // initialize may run at every app start.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_GENERAL, context.getString(R.string.channel_general), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_TRIPS, context.getString(R.string.channel_trips), NotificationManager.IMPORTANCE_HIGH));
        // The cancellation alert's channel plays the cancellation sound (a channel keeps the sound it was made with).
        NotificationChannel cancel = new NotificationChannel(CHANNEL_CANCEL, context.getString(R.string.channel_cancel), NotificationManager.IMPORTANCE_HIGH);
        // The sound is addressed by resource id inside an android.resource URI for this package,
        // so it plays from the app's raw resources.
        cancel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.trip_cancel_sound),
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        manager.createNotificationChannel(cancel);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_DRIVER_TRIP, context.getString(R.string.channel_driver_trip), NotificationManager.IMPORTANCE_HIGH));
    }

    public static void show(Context context, String title, String text) {
        // Uses the general channel and the default icon, with the next counter value as id: 2000
        // for the first call, then 2001.
        show(context, CHANNEL_GENERAL, nextId++, title, text, 0);
    }

    public static void showNotification(Context context, String title, String text) {
        show(context, title, text);
    }

    /** Posts a notification; an {@code iconRes} of 0 takes the app's notification icon. */
    public static void show(Context context, String channelId, int id, String title, String text, int iconRes) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(iconRes != 0 ? iconRes : R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        try {
            NotificationManagerCompat.from(context).notify(id, builder.build());
        } catch (SecurityException e) {
            // Notifications not allowed by the user: nothing is shown.
        }
    }

    public static void showNotification(Context context, String channelId, int id, String title, String text, int iconRes) {
        show(context, channelId, id, title, text, iconRes);
    }

    /** A high-priority trip notification. */
    public static void showTripAlert(Context context, String title, String text) {
        // The trips channel has high importance. The high priority and the call category apply on
        // systems before Android 8.0 and to how the notification is ranked.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_TRIPS)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setAutoCancel(true);
        try {
            // Takes its id from the same counter, so two alerts never replace each other.
            NotificationManagerCompat.from(context).notify(nextId++, builder.build());
        } catch (SecurityException e) {
            // Notifications not allowed by the user: nothing is shown.
        }
    }
}
