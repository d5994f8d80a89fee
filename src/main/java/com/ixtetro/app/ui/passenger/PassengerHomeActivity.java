/*
 * Shows the passenger's home map, follows the device position and switches between a default state
 * and a pickup-confirmation state. onCreate wires the views, starts location updates, asks for
 * notification and location permissions and requests the single most recent trip. Button and map
 * events go to helper objects built with this activity and an integer code, and those helpers read
 * and write its public fields. Each location fix updates lastLocation, moves one shared marker and
 * starts a reverse geocode. While the activity is resumed, web-socket events can open the trip
 * tracking screen or post a notification.
 */
package com.ixtetro.app.ui.passenger;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.ixtetro.app.ws.WsListener;
import com.google.android.material.button.MaterialButton;

import app.core.RetrofitClient;
import app.core.DialogBuilder;
import app.core.DialogClickHandler;
import app.core.DialogParams;
import app.core.DurationClickListener;
import app.core.LocationPermissionChecker;
import app.core.LocationPermissionHelper;
import app.core.WebSocketManager;
import app.core.MapConfigurator;
import app.core.MapListenerAdapter;
import app.core.NotificationHelper;
import app.core.PassengerHomeClickListener;
import app.core.PassengerHomeCallback;
import app.core.Toaster;

import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;

public class PassengerHomeActivity extends BaseActivity implements LocationListener, WsListener {

    public MapView mapView;
    public View menuButton, historyButton, recenterButton;
    public LinearLayout destinationLayout;
    public TextView currentLocationText;
    public MaterialButton locateMeButton, goButton, driftButton, speedButton;

    /**
     * Pickup coordinates are set only in enterPinConfirmMode from lastLocation, and keep their old
     * values (0.0 at first) when no fix exists yet.
     */
    public double pickupLat, pickupLng;
    /**
     * Null until the first fix. onLocationChanged uses null to spot the first fix, and
     * showDriverTypePicker, enterPinConfirmMode and centerOnLocation use it to decide whether a
     * position is known.
     */
    public Location lastLocation;
    /**
     * Created on the first fix and only moved afterwards, so the map holds one position marker.
     */
    public Marker locationMarker;
    /**
     * The pickup-area circle. enterPinConfirmMode removes any previous circle before adding a new
     * one, and exitPinConfirmMode removes it and sets this to null, so at most one circle is on
     * the map.
     */
    public Polygon radiusPolygon;
    /**
     * 1 in the default state and 2 while the pickup is being confirmed, as set by the two mode
     * methods.
     */
    public int rideState = 1;
    public boolean gpsPinned = false;
    public boolean locationFixed = false;
    public LocationPermissionHelper permissionHelper;
    /**
     * Fetched in startLocationUpdates only after the permission check passes, so it stays null
     * without permission; onPause checks for that null.
     */
    public LocationManager locationManager;

    // GPS pin center (map center when pinned)
    public Double mapCenterLat, mapCenterLng;

    // GPS pin container views
    public View gpsPinContainer, gpsPinHint;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
setContentView(R.layout.activity_passenger_home);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Ask for notification permission on Android 13+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Posting notifications is a runtime permission only from API 33, so older devices
            // skip this. The reply to code 7020 reaches super and permissionHelper, but
            // onRequestPermissionsResult acts on nothing except code 1001.
            if (Toaster.checkPermission(this, "android.permission.POST_NOTIFICATIONS")
                    != PackageManager.PERMISSION_GRANTED) {
                Toaster.requestPermissions(this,
                    new String[]{"android.permission.POST_NOTIFICATIONS"},
                    7020);
            }
        }

        // Created before startLocationUpdates and before onResume, which calls isGranted on it.
        permissionHelper = new LocationPermissionHelper(this);

        mapView = findViewById(R.id.mapView);
        menuButton = findViewById(R.id.btnMenu);
        historyButton = findViewById(R.id.btnHistory);
        recenterButton = findViewById(R.id.btnRecenter);
        destinationLayout = findViewById(R.id.btnDestination);
        currentLocationText = findViewById(R.id.currentLocText);
        locateMeButton = findViewById(R.id.btnLocateMe);
        goButton = findViewById(R.id.btnGoAddGps);
        driftButton = findViewById(R.id.btnDrift);
        speedButton = findViewById(R.id.btnSpeed);

        // GPS pin UI views
        gpsPinContainer = findViewById(R.id.gpsPinContainer);
        gpsPinHint = findViewById(R.id.gpsPinHint);

        mapView.setBuiltInZoomControls(false);
        MapConfigurator.configure(mapView);
        // Zoom is clamped to 8–19. The map opens at zoom 14 on a fixed point until the first fix
        // moves it to zoom 16.
        mapView.setMaxZoomLevel(19.0);
        mapView.setMinZoomLevel(8.0);
        mapView.getController().setZoom(14.0);
        mapView.getController().setCenter(new GeoPoint(31.95, 35.93));

        // Start GPS
        startLocationUpdates();

        // ── Click Listeners ──
        menuButton.setOnClickListener(new PassengerHomeClickListener(this, 0));

        // Each listener gets this activity and a code that selects its action. onCreate uses codes
        // 0 and 3–10, and the mode methods put codes 1 and 2 on goButton.
        historyButton.setOnClickListener(new PassengerHomeClickListener(this, 3));

        recenterButton.setOnClickListener(new PassengerHomeClickListener(this, 4));

        // ── Map movement listener ──
        mapView.addMapListener(new MapListenerAdapter(this, 1));

        destinationLayout.setOnClickListener(new PassengerHomeClickListener(this, 5));

        locateMeButton.setOnClickListener(new PassengerHomeClickListener(this, 6));

        goButton.setOnClickListener(new PassengerHomeClickListener(this, 7));

        // Drift mode
        driftButton.setOnClickListener(new PassengerHomeClickListener(this, 8));

        // Speed mode
        speedButton.setOnClickListener(new PassengerHomeClickListener(this, 9));

        // Uses the same request code 1001 as startLocationUpdates, so a grant from either request
        // is handled by onRequestPermissionsResult restarting the updates.
        if (!LocationPermissionChecker.hasLocationPermission(this)) {
            Toaster.requestPermissions(this,
                new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                }, 1001);
        }

        // Fetch the most recent trip
        RetrofitClient.getService().passengerTripHistory(1)
            .enqueue(new PassengerHomeCallback(this, 0));

        // ── Carpooling button ──
        View btnCarpooling = findViewById(R.id.btnCarpooling);
        btnCarpooling.setOnClickListener(new PassengerHomeClickListener(this, 10));

    }


    /**
     * Runs for live GPS and network updates, and also directly from startLocationUpdates with a
     * cached fix. Only the first fix recenters and zooms to 16, so later fixes move the marker
     * without undoing the user's panning. Every call sends a reverse geocode request, and
     * PassengerHomeCallback with code 1 handles the result.
     */
    @Override
    public final void onLocationChanged(Location loc) {
        boolean firstFix = (lastLocation == null);
        lastLocation = loc;
        GeoPoint pos = new GeoPoint(loc.getLatitude(), loc.getLongitude());

        if (firstFix) {
            mapView.getController().animateTo(pos);
            mapView.getController().setZoom(16.0);
        }

        // Lazy creation, so the marker is added to the overlays once. The anchor at (0.5, 0.5)
        // centers the icon on the position.
        if (locationMarker == null) {
            locationMarker = new Marker(mapView);
            locationMarker.setIcon(getDrawable(R.drawable.passenger_marker));
            locationMarker.setAnchor(0.5f, 0.5f);
            locationMarker.setPosition(pos);
            mapView.getOverlays().add(locationMarker);
        } else {
            locationMarker.setPosition(pos);
        }
        // Redraws the overlays so the marker's new position shows.
        mapView.invalidate();

        RetrofitClient.getService()
            .reverseGeocode(loc.getLatitude(), loc.getLongitude())
            .enqueue(new PassengerHomeCallback(this, 1));

    }

    /**
     * Provider on/off changes are ignored, and no UI reacts when GPS is turned off.
     */
    @Override public final void onProviderEnabled(String p) {}
    @Override public final void onProviderDisabled(String p) {}

    public static final int INITIAL_MODE = 0;

    /**
     * Called from onCreate, onResume, the permission result and centerOnLocation. Without
     * permission it requests it and returns, and a grant brings control back here through
     * onRequestPermissionsResult. With permission it first replays a cached fix, GPS first and
     * then network, so the marker can appear before a live fix arrives.
     */
    public final void startLocationUpdates() {
        if (!LocationPermissionChecker.hasLocationPermission(this)) {
            Toaster.requestPermissions(this,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                             Manifest.permission.ACCESS_COARSE_LOCATION}, 1001);
            return;
        }
        if (locationManager == null) {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        }
        // Catches a SecurityException if permission is revoked between the check and these calls;
        // updates then simply do not start.
        try {
            Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last == null) last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (last != null) onLocationChanged(last);

            // GPS updates come at most every 2000 ms and 2 m, network updates every 5000 ms and 5
            // m. Both go to this listener, so fixes from the two sources arrive mixed in
            // onLocationChanged.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 2f, this);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 5f, this);
        } catch (SecurityException ignored) {}
    }

    /**
     * Chosen hours (1, 2 or 3), passed to DurationClickListener as each button's value.
     */
    public int selectedDuration = 1;

    /**
     * Shows Driver Type Picker dialog with duration selection.
     */
    public final void showDriverTypePicker(String driverType) {
        // The dialog needs a known position; without one only a toast is shown.
        if (lastLocation == null) {
            Toaster.show(this, getString(R.string.location_permission_required));
            return;
        }

        // Only the exact string "drift" picks the first title and description. Any other value,
        // including null, gets the second pair.
        boolean isDrift = "drift".equals(driverType);

        String title = isDrift ? "🌀 تاكسي بدون وجهه" : "⚡ مركبه خاصه بدون وجهه";
        String desc = isDrift
            ? "قيادة بدون مسار محدد — السائق تحت تصرفك\nيمكنك توجيه المسار الى اي اتجاه وفي اي سرعه تحددها\nالحساب بالساعة"
            : "السائق تحت تصرفك الكامل\nاذهب أينما تشاء في الوقت المحدد والسرعه المحدده\nالحساب بالساعة";

        // Build custom layout
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 20 dp of padding; at density 2.0 this is 40 px.
        int p = dpToPx(20);
        layout.setPadding(p, p, p, p);
        layout.setBackgroundColor(getResources().getColor(R.color.bg_1));

        TextView tvDesc = new TextView(this);
        tvDesc.setText(desc);
        tvDesc.setTextColor(getResources().getColor(R.color.text_secondary));
        tvDesc.setTextSize(14);
        tvDesc.setLineSpacing(6, 1);
        layout.addView(tvDesc);

        TextView tvDurLabel = new TextView(this);
        tvDurLabel.setText("اختر المدة:");
        tvDurLabel.setTextColor(getResources().getColor(R.color.gold));
        tvDurLabel.setTextSize(14);
        tvDurLabel.setTypeface(null, android.graphics.Typeface.BOLD);
        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        dlp.topMargin = dpToPx(16);
        tvDurLabel.setLayoutParams(dlp);
        layout.addView(tvDurLabel);

        // Duration buttons row
        LinearLayout durRow = new LinearLayout(this);
        durRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        rlp.topMargin = dpToPx(10);
        durRow.setLayoutParams(rlp);

        // Reset on every opening so it matches the first button, which is drawn as selected below.
        selectedDuration = 1;
        int[] durValues = {1, 2, 3};
        String[] durLabels = {"ساعة", "ساعتان", "٣ ساعات"};
        // The same array goes to every DurationClickListener. It is filled as the loop runs, so
        // all three entries are set before any click can happen.
        final Button[] durBtns = new Button[3];

        for (int i = 0; i < 3; i++) {
            final int val = durValues[i];
            Button b = new Button(this);
            b.setText(durLabels[i]);
            b.setTextSize(13);
            // Width 0 with weight 1 splits the row into three equal buttons. The 8 dp left margin
            // on the second and third buttons spaces them apart.
            LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            if (i > 0) blp.leftMargin = dpToPx(8);
            b.setLayoutParams(blp);
            durBtns[i] = b;
            b.setOnClickListener(new DurationClickListener(this, val, durBtns, b));
            // The first button starts in the gold highlight to match selectedDuration = 1; the
            // others start muted.
            if (i == 0) {
                b.setBackgroundTintList(android.content.res.ColorStateList.valueOf(getResources().getColor(R.color.gold)));
                b.setTextColor(getResources().getColor(R.color.bg_0));
            } else {
                b.setBackgroundTintList(android.content.res.ColorStateList.valueOf(getResources().getColor(R.color.bg_2)));
                b.setTextColor(getResources().getColor(R.color.text_muted));
            }
            durRow.addView(b);
        }
        layout.addView(durRow);

        DialogBuilder builder = new DialogBuilder(this);
        DialogParams params = (DialogParams) builder.params;
        params.title = title;
        params.view = layout;
        // The confirm handler gets code 3 and the chosen driverType.
        builder.setPositiveButton("ابحث عن سائق", new DialogClickHandler(this, 3, driverType));
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * Truncates toward zero: 10 dp at density 1.5 gives 15 px, and 1 dp at density 0.75 gives 0.
     */
    public final int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    // ═══════════════════════════════════════════════
    // GPS PIN FLOW
    // ═══════════════════════════════════════════════

    public final void enterPinConfirmMode() {
        // Marks the confirmation state that exitPinConfirmMode undoes.
        rideState = 2;
        gpsPinned = false;

        // Show GPS pin container + hint
        gpsPinContainer.setVisibility(View.VISIBLE);
        gpsPinHint.setVisibility(View.VISIBLE);
        destinationLayout.setVisibility(View.GONE);

        // Change GO button to confirm mode
        goButton.setText("✓ تأكيد Go للانطلاق");
        // Replaces the code 7 listener set in onCreate. exitPinConfirmMode installs code 2, not 7.
        goButton.setOnClickListener(new PassengerHomeClickListener(this, 1));


        // ── Pickup location = current GPS position, not the map center.
        if (lastLocation != null) {
            // The pickup point is the last GPS fix. Without a fix, no circle is drawn and the
            // camera does not move.
            pickupLat = lastLocation.getLatitude();
            pickupLng = lastLocation.getLongitude();

            // ── Draw a translucent 1 km pickup-area circle around the pickup point ──
            if (radiusPolygon != null) {
                // Removing the old circle first keeps repeated entries from stacking circles.
                mapView.getOverlays().remove(radiusPolygon);
            }
            radiusPolygon = new Polygon();
            // Circle with a 1000 m radius around the pickup point.
            radiusPolygon.setPoints(Polygon.pointsAsCircle(new GeoPoint(pickupLat, pickupLng), 1000));
            // Translucent fill with an opaque outline of the same hue.
            radiusPolygon.getFillPaint().setColor(0x220088FF);
            radiusPolygon.getOutlinePaint().setColor(0xFF0088FF);
            radiusPolygon.getOutlinePaint().setStrokeWidth(3f);
            mapView.getOverlays().add(radiusPolygon);
            mapView.invalidate();

            // Zooms out from the fix zoom of 16 to 13.5 and pans to the pickup point.
            mapView.getController().setZoom(13.5);
            mapView.getController().animateTo(new GeoPoint(pickupLat, pickupLng));
        }

        // Remember the current map center
        GeoPoint center = (GeoPoint) mapView.getMapCenter();
        // Runs even without a fix, so mapCenterLat and mapCenterLng are set on every entry. The
        // value is whatever getMapCenter returns at this moment, after animateTo has only been
        // started.
        mapCenterLat = center.getLatitude();
        mapCenterLng = center.getLongitude();
    }

    public final void exitPinConfirmMode() {
        // Goes back to the default state. The visibility changes mirror enterPinConfirmMode.
        rideState = 1;
        gpsPinned = false;

        gpsPinContainer.setVisibility(View.GONE);
        gpsPinHint.setVisibility(View.GONE);
        destinationLayout.setVisibility(View.VISIBLE);
        goButton.setEnabled(true);
        goButton.setText("Go add GPS");
        // Code 2 is installed here, so the Go button's action after a round trip through
        // confirmation differs from the code 7 set in onCreate.
        goButton.setOnClickListener(new PassengerHomeClickListener(this, 2));


        // Tear down the pickup-radius circle
        if (radiusPolygon != null) {
            mapView.getOverlays().remove(radiusPolygon);
            radiusPolygon = null;
            mapView.invalidate();
        }

    }

    // ═══════════════════════════════════════════════
    // UTILITY
    // ═══════════════════════════════════════════════

    public final void centerOnLocation() {
        // With a fix it recenters at zoom 16. Without one it tries to start updates, which may
        // request permission.
        if (lastLocation != null) {
            mapView.getController().animateTo(
                new GeoPoint(lastLocation.getLatitude(), lastLocation.getLongitude()));
            mapView.getController().setZoom(16.0);
        } else {
            startLocationUpdates();
        }
    }






    // ═══════════════════════════════════════════════
    // LIFECYCLE
    // ═══════════════════════════════════════════════

    @Override
    public final void onResume() {
        super.onResume();
        mapView.onResume();
        // The listener is added here and removed in onPause, so web-socket events only reach this
        // screen while it is in the foreground.
        WebSocketManager.getInstance().addListener(this);
    WebSocketManager.getInstance().start();
        // Location updates start again after onPause removed them.
        if (permissionHelper.isGranted()) {
            startLocationUpdates();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        mapView.onPause();
        WebSocketManager.getInstance().removeListener(this);

        if (locationManager != null) {
            // Stops location delivery in the background; onResume registers again.
            try { locationManager.removeUpdates(this); } catch (SecurityException ignored) {}
        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper sees every request code, so isGranted below reflects the latest reply.
        permissionHelper.onPermissionResult(requestCode);
        // Only the location request code restarts updates.
        if (requestCode == 1001 && permissionHelper.isGranted()) {
            startLocationUpdates();
        }
    }


    /**
     * Connection state changes are ignored on this screen.
     */
    @Override public final void onWsConnected() {}
    @Override public final void onWsDisconnected(int code, String reason) {}
    @Override public final void onWsKicked(String reason) {}
    @Override public final void onWsAuthFailed(String reason) {}
    @Override
    public final void onWsEvent(String eventType, JSONObject payload) {
        // Trip lifecycle → jump straight to the tracking screen.
        if ("trip.accepted".equals(eventType) || "trip.requested".equals(eventType)) {
            // A missing or zero trip_id opens nothing, but the event is still treated as handled.
            int tripId = payload.optInt("trip_id", 0);
            if (tripId > 0) {
                android.content.Intent i = new android.content.Intent(this, TripTrackingActivity.class);
                i.putExtra("trip_id", tripId);
                startActivity(i);
            }
            return;
        }
        // Show a system notification for pushed announcements.
        if ("notification".equals(eventType)) {
            // Missing fields become empty strings, so a notification is posted even for a bare
            // event.
            String title = payload.optString("title", "");
            String body = payload.optString("body", "");
            // Every announcement uses the same channel "ralvitec_general" and id 1002.
            NotificationHelper.show(this,
                "ralvitec_general",
                1002,
                title, body, 0);
        }
    }

}
