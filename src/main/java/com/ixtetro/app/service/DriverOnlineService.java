/*
 * Keeps a driver reachable while online: a full start posts the ongoing online notification,
 * registers with the shared WebSocketManager, requests GPS and network location fixes, and
 * schedules a ping task on the main-thread handler. Location fixes are throttled into WebSocket
 * location reports, tagged with the active trip id when one is set. Socket events turn into
 * notifications: trip offers also open IncomingTripActivity, cancellations are broadcast, and chat
 * and push-to-talk audio are handled as they arrive. Notification buttons and other components
 * send action intents back through onStartCommand to accept, decline, go offline, set the trip or
 * toggle the ping. stopOnline and onDestroy undo the same registrations.
 */
package com.ixtetro.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.ixtetro.app.ui.driver.ActiveTripActivity;
import com.ixtetro.app.ui.driver.DriverHomeActivity;
import com.ixtetro.app.ui.driver.IncomingTripActivity;
import com.ixtetro.app.ws.WsListener;

import app.core.RetrofitClient;
import app.core.AudioAttributesHelper;
import app.core.BroadcastHelper;
import app.core.DialogBuilder;
import app.core.DispatchRunnable;
import app.core.ForegroundHelper;
import app.core.ScreenTask;
import app.core.NotificationBuilder;
import app.core.NotificationHelper;
import app.core.NotifierHelper;
import app.core.ResultCallback;
import app.core.ServiceCompatHelper;
import app.core.ServiceStopHelper;
import app.core.WebSocketManager;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DriverOnlineService — foreground service that keeps the driver online over the WebSocket
 * and reports the driver's location.
 *
 * Listens for:
 *   - trip.offered / trip.requested → trip request notification and IncomingTripActivity (full screen)
 *   - trip.cancelled → broadcast and cancellation notification
 *   - carpooling.booked → booking notification
 */
public class DriverOnlineService extends Service implements WsListener, LocationListener {

    /**
     * Passed to startForeground below API 29 and reused by updateNotification, so a repost
     * replaces the online notification instead of adding a second one.
     */
    private static final int NOTIF_ID_ONLINE  = 5001;
    /**
     * Single id for every trip offer, so a newer offer replaces the one still showing; accept,
     * decline and stopOnline all cancel this id.
     */
    private static final int NOTIF_ID_REQUEST = 5002;
    /**
     * GPS updates are requested at most every second and every metre; the network provider uses 2
     * s and five times this distance.
     */
    private static final long LOC_TIME_MS     = 1000;
    /**
     * Minimum movement for GPS updates in metres; the network request multiplies it by 5.
     */
    private static final float LOC_DIST_M     = 1f;
    /**
     * Minimum gap between two location reports, whichever provider produced the fix.
     */
    private static final long SEND_EVERY_MS   = 15000;

    /**
     * Static, so other code can read the most recent fix without a service reference; it is set on
     * every fix, including those that are not sent.
     */
    public static Location lastLocation;
    public Location  currentLocation;
    /**
     * Starts at 0, so the first fix is always sent, because the current epoch time is far past 15
     * s.
     */
    public long      lastSendMillis  = 0;
    /**
     * 0 means no trip, and location reports then carry null instead of a trip id.
     */
    public int       activeTripId    = 0; // trip being tracked by this service
    /** Whether the ping task pushes the trip's positions over HTTP (off while the trip screen does). */
    public boolean   tripPingEnabled = true;

    /**
     * Bound to the main looper, so the ping task runs on the main thread; removeCallbacks must use
     * this same handler to cancel it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returning null makes the service start-only; nothing can bind to it.
     */
    @Override
    public final IBinder onBind(Intent intent) { return null; }

    /**
     * Resources loaded later through this service come from the context returned by
     * BaseActivity.localized, not the raw base.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(BaseActivity.localized(base));
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which leaves action null and falls through to
        // the normal start path.
        String action = intent != null ? intent.getAction() : null;

        // A sticky restart creates a new instance with the field back at 0. The trip id is
        // reloaded from the "ralvitec_service" prefs so location reports keep their trip.
        if (activeTripId == 0) {
            SharedPreferences svcPrefs = getSharedPreferences("ralvitec_service", MODE_PRIVATE);
            activeTripId = svcPrefs.getInt("active_trip_id", 0);
        }

        // Handle quick actions without fully starting
        if ("com.ixtetro.app.DRIVER_ONLINE_STOP".equals(action)) { stopOnline(); return START_NOT_STICKY; }
        // Only enqueues the offline request and returns; nothing here stops the service, and the
        // result goes to the ResultCallback built with this service.
        if ("com.ixtetro.app.DRIVER_GO_OFFLINE".equals(action)) {
            RetrofitClient.getInstance().driverOffline().enqueue(new ResultCallback(this, 1));
            return START_NOT_STICKY;
        }
        // The action string matched, so the intent is non-null here; a missing trip_id reads as 0
        // and the action is ignored.
        if ("com.ixtetro.app.DRIVER_ACCEPT_TRIP".equals(action)) {
            int tripId   = intent.getIntExtra("trip_id", 0);
            int driverId = intent.getIntExtra("driver_id", 0);
            if (tripId > 0) {
                // Dismiss the trip request notification immediately
                new NotifierHelper(this)
                        .notificationManager.cancel(null, NOTIF_ID_REQUEST);
                // Runs before the network call, so the full-screen prompt closes at once whatever
                // the accept response turns out to be.
                offerAnswered(tripId);

                // The accept response is handled by a DialogBuilder that receives this service and
                // the trip id.
                RetrofitClient.getInstance().acceptTrip(tripId).enqueue(new DialogBuilder(this, tripId, 4));
            }
            return START_NOT_STICKY;
        }
        if ("com.ixtetro.app.DRIVER_DECLINE_TRIP".equals(action)) {
            int tripId   = intent.getIntExtra("trip_id", 0);
            int driverId = intent.getIntExtra("driver_id", 0);
            // Same guard and ordering as accept: the notification is cleared and the prompt closed
            // before the decline request goes out.
            if (tripId > 0) {
                new NotifierHelper(this)
                        .notificationManager.cancel(null, NOTIF_ID_REQUEST);
                offerAnswered(tripId);
                RetrofitClient.getInstance().declineTrip(tripId).enqueue(new ResultCallback(this, 0));
            }
            return START_NOT_STICKY;
        }
        // A trip_id above 0 is stored; 0 (the trip is over) clears the stored one.
        if ("com.ixtetro.app.SET_TRIP".equals(action)) {
            // A SET_TRIP intent without the extra reads as 0 and so clears the trip.
            activeTripId = intent.getIntExtra("trip_id", 0);
            getSharedPreferences("ralvitec_service", MODE_PRIVATE)
                    .edit().putInt("active_trip_id", activeTripId).apply();
            return START_NOT_STICKY;
        }
        // While the trip screen is in front it pushes the trip's positions itself.
        if ("com.ixtetro.app.SET_TRIP_DB_PING".equals(action)) {
            // A missing "enabled" extra reads as false and turns the service's trip pings off.
            tripPingEnabled = intent.getBooleanExtra("enabled", false);
            return START_NOT_STICKY;
        }

        // Normal start
        createChannels();
        // Channels must exist before the foreground notification is built on API 26+; from API 29
        // the foreground start goes through ForegroundHelper instead of the direct call with
        // NOTIF_ID_ONLINE.
        if (Build.VERSION.SDK_INT >= 29) {
            ForegroundHelper.startForegroundCompat(this, buildOnlineNotification(getString(R.string.online_status)));
        } else {
            startForeground(NOTIF_ID_ONLINE, buildOnlineNotification(getString(R.string.online_status)));
        }

        // The listener is registered before connect so events from this connection reach
        // onWsEvent.
        WebSocketManager.getInstance().addListener(this);
        WebSocketManager.getInstance().connect();

        // SecurityException covers missing location permission and NullPointerException a null
        // LocationManager; the service still stays online and the ping task is still scheduled
        // without fixes.
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,     LOC_TIME_MS, LOC_DIST_M, this);
            // Both providers feed onLocationChanged, and the 15 s throttle there applies to their
            // combined stream, not to each provider separately.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, LOC_DIST_M * 5, this);
            // Seeds a fix from the last known location, GPS first and network second, so a report
            // can go out before a fresh fix arrives.
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null) onLocationChanged(last);
        } catch (SecurityException | NullPointerException ignored) {}

        // Repeated full starts cancel the earlier task first, so only one ping task is ever queued
        // on the handler.
        if (pingTask != null) { handler.removeCallbacks(pingTask); pingTask = null; }
        pingTask = new DispatchRunnable(11, this);
        handler.postDelayed(pingTask, 3000);
        // After the process is killed the system recreates the service with a null intent, which
        // runs this normal start again and reloads the stored trip id.
        return START_STICKY;
    }


    @Override public final void onWsConnected() {}

    @Override
    public final void onWsDisconnected(int code, String reason) {
    }

    @Override
    public final void onWsAuthFailed(String reason) {
        // Auth failure and being kicked both take the driver fully offline through the same
        // teardown.
        stopOnline();
    }

    @Override
    public final void onWsKicked(String reason) {
        stopOnline();
    }

    @Override
    public final void onWsEvent(String type, JSONObject payload) {
        // Offered and requested trips are handled the same way; the later checks are separate ifs,
        // but each type matches at most one of them.
        if ("trip.offered".equals(type) || "trip.requested".equals(type)) {
            try {
                JSONObject tripJson = payload.optJSONObject("trip");
                // An event without a trip object shows neither a notification nor the screen.
                if (tripJson == null) return;

                // The distance is copied into the trip JSON so IncomingTripActivity receives it
                // inside trip_json.
                double distToPickup = payload.optDouble("distance_to_pickup_km", 0);
                if (distToPickup > 0) {
                    try { tripJson.put("distance_to_pickup_km", distToPickup); } catch (JSONException ignored) {}
                }

                // The shown distance is the pickup distance when positive, otherwise the trip
                // estimate: distance_to_pickup_km 2.4 shows "2.4 km", and an absent value falls
                // back to estimated_distance_km.
                showTripRequestNotification(
                        tripJson.optInt("id", 0),
                        tripJson.optInt("driver_id", 0),
                        tripJson.optDouble("estimated_fare", 0),
                        distToPickup > 0 ? distToPickup : tripJson.optDouble("estimated_distance_km", 0),
                        tripJson.optString("ride_mode", "normal")
                );

                // Launch full-screen Activity
                Intent offerIntent = new Intent(this, IncomingTripActivity.class);
                offerIntent.putExtra("trip_json", tripJson.toString());
                // Defaults to 15 seconds when the event has no ttl_sec.
                offerIntent.putExtra("ttl_sec",   payload.optInt("ttl_sec", 15));
                String expiresAt = payload.optString("expires_at", null);
                if (expiresAt != null) offerIntent.putExtra("expires_at", expiresAt);
                // NEW_TASK is needed to start an activity from a service context; REORDER_TO_FRONT
                // brings an existing instance forward instead of stacking another.
                offerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(offerIntent);

            } catch (Exception ignored) {}
        }
        // A missing trip_id gives 0, which is still broadcast and posted under tag-separated id
        // 5000.
        if ("trip.cancelled".equals(type)) {
            int tripId = payload.optInt("trip_id", 0);
            // Broadcast the cancellation
            Intent bcast = new Intent("com.ixtetro.app.TRIP_CANCELLED");
            bcast.putExtra("trip_id", tripId);
            // A system-wide broadcast, unlike offerAnswered, which goes through BroadcastHelper.
            sendBroadcast(bcast);

            // Full-screen notification that opens ActiveTripActivity
            Intent activeIntent = new Intent(this, ActiveTripActivity.class);
            activeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activeIntent.putExtra("trip_cancelled", true);
            activeIntent.putExtra("trip_id", tripId);

            // Using the trip id as request code keeps each trip's pending intent separate, and
            // UPDATE_CURRENT refreshes its extras on a repeat.
            PendingIntent pi = PendingIntent.getActivity(this, tripId, activeIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            NotificationBuilder b = new NotificationBuilder(this, "ralvitec_cancel_v1");
            b.notification.icon = R.drawable.ic_notification;
            b.contentTitle = NotificationBuilder.limitLength("❌ تم إلغاء الرحلة");
            b.contentText = NotificationBuilder.limitLength("قام الراكب بإلغاء الرحلة");
            // Maximum priority, call category and a full-screen intent make the alert show
            // prominently below API 26; from API 26 the channel's settings take over.
            b.priority = Notification.PRIORITY_MAX;
            b.category = Notification.CATEGORY_CALL;
            b.fullScreenIntent = pi;
            b.setFlag(Notification.FLAG_HIGH_PRIORITY, true);
            b.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            // Sound and audio attributes on the notification apply below API 26; on API 26+ the
            // channel's own sound is used.
            Uri sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.trip_cancel_sound);
            b.notification.sound = sound;
            // With STREAM_DEFAULT, the audioAttributes below decide how the sound plays.
            b.notification.audioStreamType = Notification.STREAM_DEFAULT;
            b.notification.audioAttributes = AudioAttributesHelper.build(
                    AudioAttributesHelper.setUsage(
                            AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(),
                                    AudioAttributes.CONTENT_TYPE_SONIFICATION),
                            AudioAttributes.USAGE_NOTIFICATION));

            Notification n = b.build();
            // Offset by 5000 per trip, e.g. trip 42 posts as 5042. A repeat cancellation for the
            // same trip replaces the earlier notification; the tag keeps trips 1 and 2 apart from
            // NOTIF_ID_ONLINE and NOTIF_ID_REQUEST.
            getSystemService(NotificationManager.class).notify("trip.cancelled", tripId + 5000, n);
        }
        if ("carpooling.booked".equals(type)) {
            // Posted untagged under ride id plus 6000, so ride 7 posts as 6007, and a second
            // booking on the same ride replaces the first; the text shows seats_left, which
            // defaults to 0.
            int    rideId     = payload.optInt("ride_id", 0);
            int    seats      = payload.optInt("seats", 1);
            int    seatsLeft  = payload.optInt("seats_left", 0);
            int    pickupOrd  = payload.optInt("pickup_order", 0);
            NotificationBuilder bBooking = new NotificationBuilder(this, "ralvitec_trips_v7");
            bBooking.notification.icon = R.drawable.ic_notification;
            bBooking.contentTitle = NotificationBuilder.limitLength("🚌 حجز جديد!");
            bBooking.contentText = NotificationBuilder.limitLength("راكب جديد — المقاعد المتبقية: " + seatsLeft);
            bBooking.priority = Notification.PRIORITY_HIGH;
            bBooking.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            Notification nBooking = bBooking.build();
            getSystemService(NotificationManager.class).notify(rideId + 6000, nBooking);
        }

            // ── PTT audio from passenger ───────────────────────
            if ("ptt.audio".equals(type)) {
                // An absent or empty audio field is skipped; Base64.decode throws
                // IllegalArgumentException on malformed input, which the catch absorbs.
                String b64  = payload.optString("audio", "");
                if (!b64.isEmpty()) {
                    try {
                        byte[] data = android.util.Base64.decode(b64, android.util.Base64.DEFAULT);
                        // Each clip gets its own new thread running ScreenTask with the decoded
                        // bytes, away from the thread delivering the event.
                        new Thread(new ScreenTask(this, 4, data)).start();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }

                // ── Chat message from passenger ───────────────────────────────
                if ("chat.message".equals(type)) {
                    String msg = payload.optString("message", "");
                    String senderRole = payload.optString("sender_role", "");
                    int chatTripId = payload.optInt("trip_id", 0);
                    // Empty messages and messages whose sender_role is "driver" are not shown, so
                    // the driver is not alerted to their own messages.
                    if (!msg.isEmpty() && !"driver".equals(senderRole)) {
                        NotificationBuilder bChat = new NotificationBuilder(this, "ralvitec_trips_v7");
                        bChat.notification.icon = R.drawable.ic_notification;
                        bChat.contentTitle = NotificationBuilder.limitLength("💬 رسالة جديدة");
                        bChat.contentText = NotificationBuilder.limitLength(msg);
                        bChat.priority = Notification.PRIORITY_HIGH;
                        bChat.setFlag(Notification.FLAG_AUTO_CANCEL, true);
                        Notification nChat = bChat.build();
                        // One notification per trip: trip 42 posts as 9042, and each new message
                        // replaces the previous one.
                        getSystemService(NotificationManager.class).notify(chatTripId + 9000, nChat);
                    }
                }

    }

    /** An offer answered from its notification closes its full-screen prompt, if one is open. */
    public final void offerAnswered(int tripId) {
        Intent answered = new Intent(IncomingTripActivity.ACTION_OFFER_ANSWERED);
        answered.putExtra("trip_id", tripId);
        // The trip id goes with the broadcast so the receiver can tell which offer was answered.
        BroadcastHelper.getInstance(this).sendBroadcast(answered);
    }

    /** Tells the running service which trip is active. */
    public static void setTrip(android.content.Context ctx, int tripId) {
        // If the service is not running, this creates it; the SET_TRIP branch stores the id and
        // returns without going foreground or connecting.
        android.content.Intent i = new android.content.Intent(ctx, DriverOnlineService.class);
        i.setAction("com.ixtetro.app.SET_TRIP");
        i.putExtra("trip_id", tripId);
        // Failures are swallowed, for example IllegalStateException when background start limits
        // on API 26+ refuse startService, and the trip id is then not delivered.
        try { ctx.startService(i); } catch (Exception ignored) {}
    }

    public final void showTripRequestNotification(int tripId, int assignmentId,
                                              double fare, double distKm, String rideMode) {
        createChannels();
        // String.format uses the default locale: fare 2.5 gives "2.500 JOD" and distance 3.14
        // gives "3.1 km"; ride mode "normal" adds nothing, and any other mode is appended after a
        // bullet.
        String price = String.format("%.3f JOD", fare);
        String dist  = String.format("%.1f km", distKm);
        String mode  = "normal".equals(rideMode) ? "" : " • " + rideMode;

        Intent acceptI = new Intent(this, DriverOnlineService.class);
        acceptI.setAction("com.ixtetro.app.DRIVER_ACCEPT_TRIP");
        acceptI.putExtra("trip_id", tripId);
        acceptI.putExtra("driver_id", assignmentId);
        // Offsets 10, 20 and 30 give accept, decline and open their own request codes, so trip 42
        // uses 52, 62 and 72.
        PendingIntent acceptPi = PendingIntent.getService(this, tripId + 10, acceptI,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent declineI = new Intent(this, DriverOnlineService.class);
        declineI.setAction("com.ixtetro.app.DRIVER_DECLINE_TRIP");
        declineI.putExtra("trip_id", tripId);
        declineI.putExtra("driver_id", assignmentId);
        PendingIntent declinePi = PendingIntent.getService(this, tripId + 20, declineI,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent fsI = new Intent(this, DriverHomeActivity.class);
        fsI.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent fsPi = PendingIntent.getActivity(this, tripId + 30, fsI,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationBuilder b = new NotificationBuilder(this, "ralvitec_driver_trip_v6");
        b.notification.icon = R.drawable.ic_notification;
        b.contentTitle = NotificationBuilder.limitLength("🔔 " + getString(R.string.new_trip_request));
        b.contentText = NotificationBuilder.limitLength(dist + " | " + price + mode);
        b.color = 0xFFD4AF37;
        b.priority = Notification.PRIORITY_HIGH;
        b.category = Notification.CATEGORY_CALL;
        // Ongoing and not auto-cancelled, so it stays until a button action, a newer offer or
        // stopOnline removes it.
        b.setFlag(Notification.FLAG_AUTO_CANCEL, false);
        b.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        b.contentIntent = fsPi;
        b.actions.add(new NotificationCompat.Action(R.drawable.ic_notification, "✅ قبول", acceptPi));
        b.actions.add(new NotificationCompat.Action(R.drawable.ic_notification, "❌ رفض",  declinePi));

        Notification n = b.build();
        // Posted under the fixed request id rather than per trip, so accept and decline can cancel
        // it without knowing the trip.
        new NotifierHelper(this).notify(NOTIF_ID_REQUEST, n);
    }

    /**
     * Leaves activeTripId and the stored trip id as they are, so a later start resumes reporting
     * for that trip.
     */
    public final void stopOnline() {
        WebSocketManager.getInstance().removeListener(this);
        if (locationManager != null) { try { locationManager.removeUpdates(this); } catch (Exception ignored) {} }
        if (pingTask != null) { handler.removeCallbacks(pingTask); pingTask = null; }
        new NotifierHelper(this).notificationManager.cancel(null, NOTIF_ID_REQUEST);
        // Below API 24 stopForeground(true) removes the notification; from API 24
        // ServiceStopHelper handles it.
        if (Build.VERSION.SDK_INT >= 24) ServiceStopHelper.stopForegroundCompat(this); else stopForeground(true);
        stopSelf();
    }

    /**
     * Repeats stopOnline's cleanup for destruction by the system; pingTask is set to null, so a
     * second pass does not cancel it again.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        WebSocketManager.getInstance().removeListener(this);

        if (locationManager != null) { try { locationManager.removeUpdates(this); } catch (Exception ignored) {} }
        if (pingTask != null) { handler.removeCallbacks(pingTask); pingTask = null; }
    }

    @Override public final void onLocationChanged(Location location) {
        currentLocation = location;
        long now = System.currentTimeMillis();
        // With fixes arriving every second, reports go out at the first fix and then at the first
        // fix at least 15 s later, so roughly one in fifteen fixes is sent.
        if (now - lastSendMillis >= SEND_EVERY_MS) {
            lastSendMillis = now;
            // Trip id, bearing and speed are sent as null when absent rather than as 0.
            WebSocketManager.getInstance().sendLocation(
                location.getLatitude(),
                location.getLongitude(),
                activeTripId > 0 ? activeTripId : null,
                location.hasBearing() ? location.getBearing() : null,
                location.hasSpeed()   ? location.getSpeed()   : null
            );
        }
        lastLocation = location;
    }

    @Override public final void onProviderEnabled(String p) {}
    @Override public final void onProviderDisabled(String p) {}

    // Location
    public LocationManager locationManager;

    // Posted 3 s after each full start
    public DispatchRunnable pingTask;

    /**
     * Static, taking the instance, so callers holding a service reference can change the subtitle;
     * the repost uses NOTIF_ID_ONLINE.
     */
    public static void updateNotification(DriverOnlineService service, String text) {
        new NotifierHelper(service).notify(NOTIF_ID_ONLINE, service.buildOnlineNotification(text));
    }

    public final Notification buildOnlineNotification(String subtitle) {
        createChannels();
        Intent mainIntent = new Intent(this, DriverHomeActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 for the home screen and code 1 for go-offline; onTaskRemoved also uses
        // code 1, but its intent has no action, so the two pending intents stay separate.
        PendingIntent mainPi = PendingIntent.getActivity(this, 0, mainIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent offIntent = new Intent(this, DriverOnlineService.class);
        offIntent.setAction("com.ixtetro.app.DRIVER_GO_OFFLINE");
        PendingIntent offPi = PendingIntent.getService(this, 1, offIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationBuilder b = new NotificationBuilder(this, "ralvitec_driver_online");
        b.notification.icon = R.drawable.ic_notification;
        b.contentTitle = NotificationBuilder.limitLength(getString(R.string.app_name));
        // A null subtitle falls back to the online status string.
        b.contentText = NotificationBuilder.limitLength(subtitle != null ? subtitle : getString(R.string.online_status));
        b.color = 0xFF4CAF50;
        b.setFlag(Notification.FLAG_ONGOING_EVENT, true);
        b.priority = Notification.PRIORITY_LOW;
        b.category = Notification.CATEGORY_SERVICE;
        b.contentIntent = mainPi;
        // The go-offline button sends DRIVER_GO_OFFLINE back to this service's onStartCommand.
        b.actions.add(new NotificationCompat.Action(R.drawable.ic_notification, getString(R.string.go_offline), offPi));
        return b.build();
    }

    public final void createChannels() {
        // Channels exist only from API 26, so older versions return at once.
        if (Build.VERSION.SDK_INT < 26) return;
        android.app.NotificationManager mgr = getSystemService(android.app.NotificationManager.class);
        if (mgr == null) return;

        // Creating a channel that already exists does not reset settings the user has changed, so
        // calling this before every notification keeps working.
        NotificationChannel ch = ServiceCompatHelper.createOnlineChannel();
        ServiceCompatHelper.applyDefaults(ch);
        mgr.createNotificationChannel(ch);

        NotificationChannel tc = ServiceCompatHelper.createTripChannel();
        ServiceCompatHelper.configureTripVibration(tc);
        ServiceCompatHelper.configureTripLights(tc);
        // From API 26 a channel's sound overrides per-notification sounds, so the trip alert sound
        // is set here on the trip channel.
        tc.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.trip_sound),
            new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
        mgr.createNotificationChannel(tc);

        // The app's other channels, the cancellation alert's among them.
        NotificationHelper.initialize(this);
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // App swiped from recent apps — restart the service after 1 second
        Intent intent = new Intent(this, DriverOnlineService.class);
        // ONE_SHOT lets the pending intent fire once; the restart intent has no action, so the new
        // start runs the full online path.
        PendingIntent pi = PendingIntent.getService(this, 1, intent,
            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        android.app.AlarmManager am = (android.app.AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME does not wake the device, so a sleeping device restarts the service
        // only when it next wakes.
        if (am != null) am.set(android.app.AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + 1000, pi);
    }
}
