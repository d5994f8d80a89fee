/*
 * Keeps the app connected during a trip as a foreground service: each start posts a low-importance
 * ongoing notification, registers with the shared WebSocketManager, connects and subscribes to the
 * trip passed in. Trip events turn into notifications through NotificationHelper; no drivers
 * found, expiry, cancellation and the end of the trip stop the service, and auth failure or a kick
 * stops it too. Chat messages not sent by the passenger role are shown as notifications.
 */
package com.ixtetro.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.ServiceCompat;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.ixtetro.app.ws.WsListener;

import app.core.NotificationBuilder;
import app.core.NotificationHelper;
import app.core.ServiceCompatHelper;
import app.core.WebSocketManager;

import org.json.JSONObject;

/**
 * TripWebSocketService — Foreground Service.
 * يبقى حياً لما الراكب بتطبيق بالخلفية.
 */
public class TripWebSocketService extends Service implements WsListener {

    /**
     * Foreground notification id, used only by startForeground.
     */
    private static final int    NOTF_ID = 4001;

    /**
     * Re-read from each non-null start intent; 0 means no trip, and nothing is subscribed then.
     */
    public int tripId = 0;

    @Override public final IBinder onBind(Intent i) { return null; }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(BaseActivity.localized(base));
    }

    public final void stopTripService() {
        WebSocketManager.getInstance().removeListener(this);
        // From API 24 ServiceCompat removes the notification; older versions use
        // stopForeground(true).
        if (Build.VERSION.SDK_INT >= 24) ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE); else stopForeground(true);
        stopSelf();
    }

    public static final int NONE = 0;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        // The stop action returns before any foreground start or connection.
        if ("com.ixtetro.app.TRIP_WS_STOP".equals(action)) { stopTripService(); return START_NOT_STICKY; }

        // A start without trip_id resets the field to 0; a sticky restart passes a null intent and
        // leaves the new instance at 0.
        if (intent != null) tripId = intent.getIntExtra("trip_id", NONE);

        // Create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mgr = getSystemService(NotificationManager.class);
            if (mgr != null) {
                // IMPORTANCE_LOW governs the channel on API 26+; the PRIORITY_HIGH set on the
                // builder applies only to older versions.
                NotificationChannel ch = new NotificationChannel("ralvitec_trip_service_v2", getString(R.string.notif_channel_service), NotificationManager.IMPORTANCE_LOW);
                ch.setDescription(getString(R.string.notif_channel_service_desc));
                ServiceCompatHelper.applyDefaults(ch);
                mgr.createNotificationChannel(ch);
            }
        }

        // getLaunchIntentForPackage can return null, and then the notification has no tap action.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        PendingIntent openPi = null;
        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openPi = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        NotificationBuilder b = new NotificationBuilder(this, "ralvitec_trip_service_v2");
        b.notification.icon = R.drawable.ic_notification;
        b.contentTitle = NotificationBuilder.limitLength(getString(R.string.trip_service_title));
        b.contentText = NotificationBuilder.limitLength(getString(R.string.trip_service_text));
        b.color = 0xFFD4AF37;
        b.setFlag(Notification.FLAG_ONGOING_EVENT, true);   // ongoing notification
        b.priority = Notification.PRIORITY_HIGH;
        b.category = Notification.CATEGORY_SERVICE;
        if (openPi != null) b.contentIntent = openPi;

        startForeground(NOTF_ID, b.build());

        // Connect WebSocket
        WebSocketManager.getInstance().addListener(this);
        WebSocketManager.getInstance().connect();

        if (tripId > 0) WebSocketManager.getInstance().subscribeTrip(tripId);

        return START_STICKY;
    }

    // ======================================================================
    // WsListener
    // ======================================================================

    @Override public final void onWsConnected() {
        if (tripId > 0) WebSocketManager.getInstance().subscribeTrip(tripId);
    }
    @Override public final void onWsDisconnected(int code, String reason) {}

    @Override public final void onWsAuthFailed(String r) { stopTripService(); }
    @Override public final void onWsKicked(String r)     { stopTripService(); }
    /**
     * Event types not listed are ignored. Accepted, driver-arrived and started keep the service
     * running; no drivers, expired, cancelled and ended stop it.
     */
    @Override public final void onWsEvent(String type, JSONObject data) {
        // A null type is ignored, since a switch on a null String throws NullPointerException.
        if (type == null) return;
        switch (type) {
            case "trip.accepted":
                NotificationHelper.showNotification(this, getString(R.string.app_name), getString(R.string.trip_accepted));
                break;
            case "trip.driver_arrived":
                NotificationHelper.showNotification(this, getString(R.string.app_name), getString(R.string.driver_arrived));
                break;
            case "trip.started":
                NotificationHelper.showNotification(this, getString(R.string.app_name), getString(R.string.trip_started_notif));
                break;
            case "trip.no_drivers_found":
            case "trip.expired":
                NotificationHelper.showNotification(this, getString(R.string.app_name), getString(R.string.no_drivers_found_notif));
                stopTripService();
                break;

            case "trip.cancelled":
                NotificationHelper.showNotification(this, getString(R.string.app_name), getString(R.string.trip_cancelled));
                stopTripService();
                break;
            case "trip.ended":
                stopTripService(); // انتهت الرحلة — اقتل الإشعار الدائم
                break;

            case "chat.message":
                String msg  = data.optString("message", "");
                String role = data.optString("sender_role", "");
                // Empty messages and those from the passenger role are skipped, so the passenger
                // is not alerted to their own messages.
                if (!msg.isEmpty() && !"passenger".equals(role)) {
                    NotificationHelper.showNotification(this,
                            "💬 رسالة من الكابتن", msg);
                }
                break;
        }
    }

    /**
     * Removes this service from the shared manager's listeners so events stop reaching a destroyed
     * instance.
     */
    @Override public final void onDestroy() {
        super.onDestroy();
        WebSocketManager.getInstance().removeListener(this);
    }
}
