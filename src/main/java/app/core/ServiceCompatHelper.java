/*
 * Builds the two notification channels with their ids, resource names and importance, and sets
 * their sound, vibration and light behaviour; a NotificationChannel has no effect until it is
 * registered with NotificationManager.
 */
package app.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.ixtetro.app.App;
import com.ralvitec.jo.R;

/** The online service's start and its two channels: the quiet "online" one and the loud trip-offer one. */
public final class ServiceCompatHelper {
    public static final String CHANNEL_ONLINE = "ralvitec_driver_online";

    private ServiceCompatHelper() {}

    public static void startForegroundService(Context context, Intent intent) {
        // ContextCompat calls startForegroundService on Android 8 and later and startService
        // before that; the started service must then call startForeground promptly.
        ContextCompat.startForegroundService(context, intent);
    }

    public static NotificationChannel createOnlineChannel() {
        // Low importance puts the notification in the shade without sound or a heads-up popup.
        return new NotificationChannel(CHANNEL_ONLINE, App.get().getString(R.string.notif_channel_online), NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createTripChannel() {
        // High importance lets trip offers make sound and appear as heads-up notifications.
        return new NotificationChannel(NotificationHelper.CHANNEL_DRIVER_TRIP, App.get().getString(R.string.channel_driver_trip), NotificationManager.IMPORTANCE_HIGH);
    }

    /** The online channel makes no sound, vibration or badge. */
    public static void applyDefaults(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.setShowBadge(false);
    }

    public static void configureTripVibration(NotificationChannel channel) {
        channel.enableVibration(true);
        // The pattern is in milliseconds and starts at once: three 600 ms pulses with 300 ms gaps
        // between them.
        channel.setVibrationPattern(new long[]{0, 600, 300, 600, 300, 600});
    }

    public static void configureTripLights(NotificationChannel channel) {
        channel.enableLights(true);
        channel.setLightColor(Color.YELLOW);
        // Public visibility shows the whole notification on the lock screen.
        channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
    }
}
