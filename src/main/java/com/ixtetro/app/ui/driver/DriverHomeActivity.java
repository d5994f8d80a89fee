/*
 * Runs the driver's home screen: an osmdroid map with a car marker that follows the device
 * location, an online/offline toggle, balance and suspension state, and trip offers pushed over a
 * WebSocket. onCreate binds the views, configures the map and asks for notification, location and
 * overlay permissions. onResume registers the activity as a WebSocket listener, starts location
 * updates, requests the driver status and schedules delayed tasks on two main-looper handlers, and
 * onPause undoes each of these. applyDriverStatus stores the fetched DriverStatus and updates the
 * UI and DriverOnlineService from it, while onLocationChanged reads that stored status to decide
 * whether to send positions over the WebSocket. Trip offers open IncomingTripActivity, and an
 * accepted, arrived or in-progress trip redirects to ActiveTripActivity.
 */
package com.ixtetro.app.ui.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvitec.jo.R;
import com.ixtetro.app.data.models.DriverStatus;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.BaseActivity;
import com.ixtetro.app.ws.WsListener;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.core.RetrofitClient;
import app.core.DelayedTask;
import app.core.DialogBuilder;
import app.core.DialogClickListener;
import app.core.DialogParams;
import app.core.LocationOverlayController;
import app.core.LocationPermissionChecker;
import app.core.LocationPermissionHelper;
import app.core.MapConfigurator;
import app.core.MarkerAnimator;
import app.core.NotificationHelper;
import app.core.ServiceCompatHelper;
import app.core.StatusCallback;
import app.core.Toaster;
import app.core.ViewClickListener;
import app.core.WebSocketManager;

import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * Driver Home — map + online toggle + balance + trip offers.
 */
public class DriverHomeActivity extends BaseActivity
        implements WsListener, LocationListener {

    /**
     * These views stay null until onCreate has run setContentView and findViewById, so
     * applyDriverStatus and the location callbacks can only work on an activity that has been
     * created.
     */
    public MapView mapView;
    public View btnMenu, btnEarnings, btnRecenter, btnOfflineTrip;
    public LinearLayout btnBalance;
    public LinearLayout suspensionWarning;
    public ImageView statusDot;
    public TextView statusText, balanceValue, suspensionText, foregroundReminder;
    public MaterialButton btnOnlineToggle;
    public FrameLayout btnCarpooling;
    public ProgressBar progressBar;

    /**
     * Set by applyDriverStatus and null until the first status arrives; while it is null,
     * onLocationChanged sends no positions.
     */
    public DriverStatus driverStatus;
    /**
     * Created lazily by startLocationUpdates; onPause removes updates only when it is non-null,
     * which covers a resume where location was never started.
     */
    public LocationManager locationManager;
    /**
     * Holds the most recent reading from whichever provider, GPS or network, reported last.
     */
    public Location lastLocation;

    // live markers for car tracking
    public Marker driverMarker;
    /**
     * Created together with driverMarker on the first reading; later readings move the marker
     * through it, and both onPause and onDestroy stop it.
     */
    public MarkerAnimator markerAnimator;
    // Location overlay showing position, bearing and speed
    public LocationOverlayController locationOverlay;
    // Track last sent location time to limit to once per 3 seconds
    public long lastUpdateTime = 0;

    // Delayed refresh task, posted 10 seconds after resume
    public DelayedTask pendingRefresh;
    /**
     * Bound to the main looper so pendingRefresh runs on the UI thread.
     */
    public final Handler delayedHandler = new Handler(Looper.getMainLooper());

    /**
     * Set on the first reading so the zoom to 17 happens once per activity instance; it is never
     * reset, so resuming does not zoom again.
     */
    public boolean initialZoomDone = false;

    /**
     * Built in onCreate; its ensureLocationEnabled result decides whether startLocationUpdates
     * runs, both in onResume and after a permission result.
     */
    public LocationPermissionHelper permissionHelper;

    public static final int initialMode;

    static {
        initialMode = 0;
    }

    public final java.util.ArrayList pendingTrips = new java.util.ArrayList();
    public final java.util.ArrayList pendingNotifications = new java.util.ArrayList();

    /**
     * Separate handler for periodicTask, posted 5 seconds after each resume and removed in
     * onPause.
     */
    public final Handler periodicHandler = new Handler(Looper.getMainLooper());
    /**
     * One instance is reused across resumes, unlike pendingRefresh, which is rebuilt on every
     * resume; removing it in onPause stops a post made while the activity was visible from firing
     * after it is paused.
     */
    public final DelayedTask periodicTask = new DelayedTask(this, 0);

    public DriverHomeActivity() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_home);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions skip the check; the result comes back to onRequestPermissionsResult with code
        // 7020, where it is only forwarded to permissionHelper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (Toaster.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                Toaster.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 7020);
            }
        }

        // The dialog appears on every creation while the app is not exempt from battery
        // optimization; the positive button goes to DialogClickListener with selector 1, and the
        // negative button has no listener.
        android.os.PowerManager powerManager = (android.os.PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null && !powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            DialogBuilder builder = new DialogBuilder(this);
            DialogParams params = (DialogParams) builder.params;
            params.title = "\u062a\u062d\u0633\u064a\u0646 \u0627\u0644\u0623\u062f\u0627\u0621";
            params.message = "\u0644\u0636\u0645\u0627\u0646 \u0627\u0633\u062a\u0645\u0631\u0627\u0631 \u0627\u0644\u0631\u062d\u0644\u0627\u062a \u0628\u0634\u0643\u0644 \u0635\u062d\u064a\u062d\u060c \u064a\u0631\u062c\u0649 \u062a\u0639\u0637\u064a\u0644 \u062a\u0648\u0641\u064a\u0631 \u0627\u0644\u0628\u0637\u0627\u0631\u064a\u0629 \u0644\u0644\u062a\u0637\u0628\u064a\u0642";
            builder.setPositiveButton("\u062a\u0639\u0637\u064a\u0644 \u0627\u0644\u0622\u0646", new DialogClickListener(1, this));
            builder.setNegativeButton("\u0644\u0627\u062d\u0642\u0627\u064b", null);
            builder.show();
        }

        // Paired with setSecureFlag(false) in onDestroy, so the flag covers the whole life of this
        // screen.
        setSecureFlag(true);

        permissionHelper = new LocationPermissionHelper(this);

        mapView = findViewById(R.id.mapView);
        btnMenu = findViewById(R.id.btnMenu);
        btnEarnings = findViewById(R.id.btnEarnings);
        btnBalance = findViewById(R.id.btnBalance);
        btnRecenter = findViewById(R.id.btnRecenter);
        btnOfflineTrip = findViewById(R.id.btnOfflineTrip);
        btnCarpooling = findViewById(R.id.btnCarpooling);
        suspensionWarning = findViewById(R.id.suspensionWarning);
        statusDot = findViewById(R.id.statusDot);
        statusText = findViewById(R.id.statusText);
        balanceValue = findViewById(R.id.balanceValue);
        suspensionText = findViewById(R.id.suspensionText);
        foregroundReminder = findViewById(R.id.foregroundReminder);
        btnOnlineToggle = findViewById(R.id.btnOnlineToggle);
        progressBar = findViewById(R.id.progressBar);

        mapView.setBuiltInZoomControls(false);
        MapConfigurator.configure(mapView);
        // The maximum of 19 leaves room for the zoom of 17 applied on the first location; until
        // then the map shows the fixed center at zoom 14.
        mapView.setMaxZoomLevel(19.0);
        mapView.getController().setZoom(14.0);
        mapView.getController().setCenter(new GeoPoint(31.95, 35.93));

        // Set up location overlay
        locationOverlay = new LocationOverlayController(mapView);
        // The overlay is fed by onLocationChanged and released in onDestroy.
        locationOverlay.setEnabled(true);

        // All seven buttons share ViewClickListener, told apart only by the integer passed with
        // the activity, so each integer must stay unique.
        btnMenu.setOnClickListener(new ViewClickListener(this, 0));
        btnEarnings.setOnClickListener(new ViewClickListener(this, 1));
        btnBalance.setOnClickListener(new ViewClickListener(this, 2));
        btnOfflineTrip.setOnClickListener(new ViewClickListener(this, 3));
        btnRecenter.setOnClickListener(new ViewClickListener(this, 4));
        btnCarpooling.setOnClickListener(new ViewClickListener(this, 5));
        btnOnlineToggle.setOnClickListener(new ViewClickListener(this, 6));

        // Asks for both fine and coarse location with code 1001; onRequestPermissionsResult
        // forwards every code to permissionHelper.
        if (!LocationPermissionChecker.hasLocationPermission(this)) {
            Toaster.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 1001);
        }

        // Checked on every creation; while the app cannot draw over other apps, the system overlay
        // settings screen opens on top of this one.
        if (!android.provider.Settings.canDrawOverlays(this)) {
            startActivity(new android.content.Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        }
    }

    @Override public final void onResume() {
        super.onResume();
        // Posted once per resume and cancelled in onPause, so pausing and resuming never leaves
        // two copies queued.
        periodicHandler.postDelayed(periodicTask, 5_000);
        mapView.onResume();
        // The listener is added before connect so events arriving right after the connection reach
        // onWsEvent; onPause removes the listener but does not disconnect.
        WebSocketManager.getInstance().addListener(this);
        WebSocketManager.getInstance().connect();
        // Updates start only when the helper reports location enabled; otherwise the marker stays
        // where it was until a later resume succeeds.
        if (permissionHelper.ensureLocationEnabled()) {
            startLocationUpdates();
        }
        // The status is fetched again on every resume through StatusCallback with selector 0, the
        // same callback a balance.updated event uses.
        RetrofitClient.getApi().driverStatus().enqueue(new StatusCallback(this, 0));

        // Reschedule the delayed refresh
        if (pendingRefresh != null) {
            delayedHandler.removeCallbacks(pendingRefresh);
            pendingRefresh = null;
        }
        pendingRefresh = new DelayedTask(this, 1);
        delayedHandler.postDelayed(pendingRefresh, 10_000);
    }

    /**
     * Static and given the activity explicitly, so code holding any instance can apply a status to
     * it. The status is stored and the balance shown first; an ongoing trip then returns early,
     * before any suspension or online UI changes and before the service is started or stopped. For
     * example, an active trip with status "arrived" opens ActiveTripActivity and leaves the rest
     * of the screen unchanged.
     */
    public static void applyDriverStatus(
            DriverHomeActivity a, DriverStatus res) {
        a.driverStatus = res;

        // update balance
        a.balanceValue.setText(
                a.getString(R.string.jod_format, res.balance));

        Trip activeTrip = res.activeTrip;
        if (activeTrip != null) {
            String tripStatus = activeTrip.status;
            // Only these three statuses count as an ongoing trip; a null or any other status falls
            // through to the normal home UI.
            if (tripStatus != null
                    && ("accepted".equals(tripStatus) || "arrived".equals(tripStatus) || "in_progress".equals(tripStatus))) {
                int tripId = res.activeTrip.id;
                // Redirect immediately to ActiveTripActivity
                Intent i = new Intent(a, ActiveTripActivity.class);
                i.putExtra("trip_id", res.activeTrip.id);
                // CLEAR_TOP closes activities above an existing ActiveTripActivity in its task
                // instead of stacking a second copy, and NEW_TASK lets the start work with the
                // activity passed in as context.
                i.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                        | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
                a.startActivity(i);
                return;
            }
        }

        // Suspension takes precedence over isOnline: the toggle is disabled and reads go online,
        // and this branch sends no start or stop intent to the service.
        if (res.isSuspended) {
            a.suspensionWarning.setVisibility(View.VISIBLE);
            a.suspensionText.setText(res.suspensionReason != null ? res.suspensionReason : a.getString(R.string.balance_low));
            a.statusDot.setColorFilter(a.getColor(R.color.red));
            a.statusText.setText(R.string.suspended);
            a.btnOnlineToggle.setEnabled(false);
            a.btnOnlineToggle.setText(R.string.go_online);
            a.foregroundReminder.setVisibility(View.GONE);
            a.btnOfflineTrip.setVisibility(View.GONE);
        } else {
            a.suspensionWarning.setVisibility(View.GONE);
            // The offline-trip button appears only for a driver who is online and not suspended.
            a.btnOfflineTrip.setVisibility(res.isOnline ? View.VISIBLE : View.GONE);
            a.btnOnlineToggle.setEnabled(true);
            if (res.isOnline) {
                // While online, a busy driver gets the gold dot and busy text, and an idle one
                // gets green.
                a.statusDot.setColorFilter(a.getColor(res.isBusy ? R.color.gold : R.color.green));
                a.statusText.setText(res.isBusy ? R.string.busy_status : R.string.online_status);
                a.btnOnlineToggle.setText(R.string.go_offline);
                a.foregroundReminder.setVisibility(View.VISIBLE);
                Location loc = DriverOnlineService.lastLocation;
                Intent i = new Intent(a, DriverOnlineService.class);
                // The start action is sent every time an online status is applied, for example on
                // each resume and after each balance.updated refetch, not only when the toggle
                // changes.
                i.setAction("com.ixtetro.app.DRIVER_ONLINE_START");
                // From Android 8 (O), a service meant to run in the foreground is started with
                // startForegroundService; ServiceCompatHelper makes that call here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ServiceCompatHelper.startForegroundService(a, i);
                } else {
                    a.startService(i);
                }
            } else {
                a.statusDot.setColorFilter(a.getColor(R.color.text_muted));
                a.statusText.setText(R.string.offline_status);
                a.btnOnlineToggle.setText(R.string.go_online);
                a.foregroundReminder.setVisibility(View.GONE);
                Location loc = DriverOnlineService.lastLocation;
                Intent i = new Intent(a, DriverOnlineService.class);
                i.setAction("com.ixtetro.app.DRIVER_ONLINE_STOP");
                // Any exception from startService is swallowed, so a stop request the system
                // rejects leaves no trace here.
                try { a.startService(i); } catch (Exception ignored) {}
            }
        }
    }


    /**
     * Returns quietly without location permission; callers do not need to check permission first.
     */
    public final void startLocationUpdates() {
        if (!LocationPermissionChecker.hasLocationPermission(this)) return;
        if (locationManager == null) locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // GPS every second, network every two seconds
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1.0f, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 5.0f, this);
            // Seed with the last known GPS fix, falling back to the network one
            Location loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (loc == null) loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            // The seed goes through the same path as a live reading, so the marker, overlay and
            // first zoom appear immediately instead of waiting for the first update.
            if (loc != null) onLocationChanged(loc);
        } catch (SecurityException ignored) {}
    }

    @Override
    public final void onLocationChanged(@NonNull Location location) {
        // Stored first, so lastLocation is current even if a later step throws.
        lastLocation = location;
        GeoPoint p = new GeoPoint(location.getLatitude(), location.getLongitude());

        // update map marker
        if (driverMarker == null) {
            // Initialize driver car marker (using osmdroid Marker)
            driverMarker = new Marker(mapView);
            driverMarker.setIcon(getDrawable(R.drawable.car_marker));
            // Center-bottom anchoring places the bottom edge of the car icon on the coordinate.
            driverMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
            driverMarker.setFlat(false);
            driverMarker.setPosition(p);
            mapView.getOverlays().add(driverMarker);
            markerAnimator = new MarkerAnimator(driverMarker, mapView);
        } else {
            markerAnimator.animateTo(p, 500); // Animate marker to the new position over 500ms
        }

        // Update location overlay with position, bearing and speed
        float bearing = location.hasBearing() ? location.getBearing() : -1f;
        float speed = location.hasSpeed() ? (location.getSpeed() * 3.6f) : -1f; // m/s → km/h
        if (locationOverlay != null) {
            locationOverlay.update(p, bearing, speed);
        }

        // Set initial zoom after location is known (only once)
        if (!initialZoomDone) {
            initialZoomDone = true;
            // 17 is below the cap of 19 set in onCreate, so this zoom is applied in full.
            mapView.getController().setZoom(17.0);
        }

        // Send GPS update via WebSocket while online, at most once every 3 seconds
        long now = System.currentTimeMillis();
        // The first send always passes because lastUpdateTime starts at 0; with readings at 0,
        // 1000, 2000 and 3000 ms, positions go out at 0 and 3000 ms only.
        if (driverStatus != null && driverStatus.isOnline && now - lastUpdateTime >= 3_000) {
            lastUpdateTime = now;
            // The WebSocket receives the raw speed in m/s, not the km/h value shown on the
            // overlay; bearing and speed are passed as null when the reading lacks them, and the
            // third argument is always null.
            WebSocketManager.getInstance().sendLocation(location.getLatitude(), location.getLongitude(), null,
                    location.hasBearing() ? Float.valueOf(location.getBearing()) : null,
                    location.hasSpeed() ? Float.valueOf(location.getSpeed()) : null);
        }
    }

    /**
     * Provider changes get no handling here; updates simply continue from whichever providers
     * remain enabled.
     */
    @Override public final void onProviderEnabled(@NonNull String p) {}
    @Override public final void onProviderDisabled(@NonNull String p) {}

    @Override
    public final void onWsEvent(String event, JSONObject data) {
        // Both event names take the same path, and both open the incoming-trip screen.
        if ("trip.offered".equals(event) || "trip.requested".equals(event)) {
            try {
                // Payload carries: trip, expires_at, distance_to_pickup_km, ttl_sec
                JSONObject tripJson = data.optJSONObject("trip");
                // An offer without a trip object is dropped with no alert.
                if (tripJson == null) return;

                // Append distance_to_pickup_km from the outer payload into the trip JSON
                double distToPickup = data.optDouble("distance_to_pickup_km", 0);
                if (distToPickup > 0) {
                    try {
                        tripJson.put("distance_to_pickup_km", distToPickup);
                    } catch (org.json.JSONException ignored) {}
                }

                // The same string is used for both the title and the body of the alert.
                NotificationHelper.showTripAlert(this, getString(R.string.new_trip_request), getString(R.string.new_trip_request));

                Intent i = new Intent(this, IncomingTripActivity.class);
                i.putExtra("trip_json", tripJson.toString());
                // ttl_sec falls back to 15 when the payload omits it.
                i.putExtra("ttl_sec", data.optInt("ttl_sec", 15));
                String expiresAt = data.optString("expires_at", null);
                // expires_at is added only when the payload has it, so the receiver must handle
                // its absence.
                if (expiresAt != null) i.putExtra("expires_at", expiresAt);
                // REORDER_TO_FRONT brings an existing IncomingTripActivity forward instead of
                // creating another one; the new extras then reach that instance through
                // onNewIntent.
                i.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                        | android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
            } catch (Exception ignored) {}
        } else if ("balance.updated".equals(event)) {
            // The payload is not parsed; the whole status is fetched again, which also reapplies
            // the online, busy and suspension state and resends the service intent.
            RetrofitClient.getApi().driverStatus().enqueue(new StatusCallback(this, 0));
        } else if ("notification".equals(event)) {
            // Show a general in-app notification
            NotificationHelper.showNotification(this, "ralvitec_general", 1002, data.optString("title", ""), data.optString("body", ""), 0);
        }
    }


    /**
     * Connection, disconnection, kick and auth-failure events get no handling here; only onWsEvent
     * reacts.
     */
    @Override public final void onWsConnected() {}
    @Override public final void onWsDisconnected(int code, String reason) {}
    @Override public final void onWsKicked(String reason) {}
    @Override public final void onWsAuthFailed(String reason) {}
    /**
     * Undoes each step of onResume: the periodic task, map updates, the WebSocket listener,
     * location updates, marker animation and the pending refresh, so none of them runs while the
     * screen is hidden.
     */
    @Override public final void onPause() {
        super.onPause();
        periodicHandler.removeCallbacks(periodicTask);
        mapView.onPause();
        WebSocketManager.getInstance().removeListener(this);
        if (locationManager != null) { try { locationManager.removeUpdates(this); } catch (SecurityException ignored) {} }
        if (markerAnimator != null) markerAnimator.stop();
        if (pendingRefresh != null) { delayedHandler.removeCallbacks(pendingRefresh); pendingRefresh = null; }
    }
    /**
     * Stops the animator, destroys the overlay and detaches the map, then clears the secure flag
     * that onCreate set.
     */
    @Override public final void onDestroy() {
        super.onDestroy();
        if (markerAnimator != null) markerAnimator.stop();
        if (locationOverlay != null) locationOverlay.destroy();
        if (mapView != null) mapView.onDetach();
        setSecureFlag(false);
    }

    /**
     * Every result goes to permissionHelper first; location updates restart here only for request
     * code 7010 and only when location is enabled.
     */
    @Override
    public final void onRequestPermissionsResult(int rc, @NonNull String[] perms,
                                           @NonNull int[] res) {
        super.onRequestPermissionsResult(rc, perms, res);
        permissionHelper.onPermissionResult(rc);
        if (rc == 7010
                && permissionHelper.ensureLocationEnabled()) {
            startLocationUpdates();
        }
    }
}
