/*
 * Collects notification fields in public fields. build() then turns them into a NotificationCompat
 * notification on the fixed channel and lays the extra flags and the template's sound over it.
 * Fields and flags may be set in any order before build, and each build makes a new notification
 * from the current values.
 */
package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * A notification described field by field (the services fill it in), built with
 * NotificationCompat on the given channel.
 */
public final class NotificationBuilder {
    /**
     * Upper bound for limitLength: 5 × 1024 = 5120 characters.
     */
    private static final int MAX_TEXT = 5 * 1024;

    public final Context context;
    public final String channelId;
    /** Carries the icon, the sound and its stream or audio attributes. */
    public final Notification notification = new Notification();
    public CharSequence contentTitle, contentText;
    public int priority, color;
    public String category;
    public PendingIntent contentIntent, fullScreenIntent;
    public final ArrayList<NotificationCompat.Action> actions = new ArrayList<>();
    private int flags;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public void setFlag(int flag, boolean on) {
        // Sets or clears only the given bits; other bits set earlier stay as they were.
        flags = on ? flags | flag : flags & ~flag;
    }

    public Notification build() {
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(priority)
                .setCategory(category)
                .setColor(color)
                .setContentIntent(contentIntent);
        if (fullScreenIntent != null) b.setFullScreenIntent(fullScreenIntent, true);
        for (NotificationCompat.Action action : actions) b.addAction(action);
        Notification n = b.build();
        // The extra flags are ORed onto the ones the builder already set, so they can add bits but
        // never remove them.
        n.flags |= flags;
        // The template's stream type and audio attributes are copied only together with a sound;
        // without a sound the builder's defaults stay.
        if (notification.sound != null) {
            n.sound = notification.sound;
            n.audioStreamType = notification.audioStreamType;
            n.audioAttributes = notification.audioAttributes;
        }
        return n;
    }

    /**
     * Text of 6000 characters is cut to its first 5120; null or shorter text comes back as it is.
     */
    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > MAX_TEXT ? text.subSequence(0, MAX_TEXT) : text;
    }
}
