/*
 * Drives the driver's screen for one trip, named by the trip_id extra, from acceptance through
 * arrival and the ride to completion or cancellation. onCreate binds the views, sets up the
 * OSMDroid map and follow controller, and requests the trip. updateTripUi renders the loaded
 * trip's passenger details, pickup and drop-off markers and route line, then branches on
 * trip.status. While the screen is resumed, onLocationChanged takes GPS and network fixes: it
 * moves the car marker, trims the route, adds up travelled distance and the live meter, pushes the
 * position over HTTP and WebSocket, and re-evaluates the buttons through updateActionButtons.
 * onResume and onPause pair up the registration of location updates, the WebSocket listener and
 * trip subscription, and the refresh timers.
 */
package com.ixtetro.app.ui.driver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.animation.ObjectAnimator;

import com.ralvitec.jo.R;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.BaseActivity;
import com.ixtetro.app.ws.WsListener;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.core.ActiveTripClickListener;
import app.core.SplashRunnable;
import app.core.TrackerListener;
import app.core.ActiveTripCallback;
import app.core.RouteToTargetCallback;
import app.core.LocationOverlayController;
import app.core.PricingFetchCallback;
import app.core.AppUtils;
import app.core.MarkerAnimator;
import app.core.Toaster;
import app.core.RouteTracker;
import app.core.RetrofitClient;
import app.core.MapConfigurator;
import app.core.LocationSample;
import app.core.WebSocketManager;
import app.core.LocationPermissionChecker;
import app.core.ApiResponseCallback;
import app.core.TripNotifier;
import app.core.EndTripConfirmListener;
import app.core.RefreshRunnable;

import org.json.JSONObject;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

/**
 * النشاط الرئيسي لإدارة الرحلة النشطة من وجهة نظر السائق.
 * يتضمن:
 * <ul>
 *   <li>عرض خريطة OSMDroid مع تتبع الموقع الحي.</li>
 *   <li>دعم ثلاث حالات للرحلة: مقبولة → واصل → جارية.</li>
 *   <li>رسم المسار وعداد الرحلة المباشر في حالة "جارية".</li>
 *   <li>تحديث الموقع إلى الخادم عبر REST API و WebSocket.</li>
 *   <li>زر إنهاء الرحلة في الحالة الطبيعية (جارية) و زر إنهاء مبكر (إذا طلب الراكب).</li>
 * </ul>
 */
public class ActiveTripActivity extends BaseActivity implements LocationListener, WsListener {

    /**
     * Starting value of tripId; onCreate closes the screen when the intent gives no id above zero,
     * and the WebSocket subscription and route fetch only act on ids above it.
     */
    public static final int NO_TRIP_ID = 0;
    public static final int DEFAULT_STATE4 = 0;

    // ── UI Components ──────────────────────────────────────────────

    public MapView mapView;
    public LinearLayout earlyStopBanner;
    public View navigateButton;
    public View callPassengerButton;
    public ImageView statusEmoji;
    public LinearLayout speedometerContainer;
    public TextView speedValue;
    public TextView statusTitle;
    public TextView statusAddress;
    public TextView passengerNameView;
    public TextView passengerRatingView;
    public ImageView passengerImage;
    public View passengerImageContainer;
    public LinearLayout passengerInfoPanel;
    public LinearLayout tripInfoPanel;
    public View infoMeterButton;
    public TextView fareView;
    public TextView distanceView;
    public TextView durationView;
    public MaterialButton primaryButton;
    public MaterialButton secondaryButton;
    public MaterialButton cancelTripButton;
    public View recenterButton;
    public LinearLayout communicationBox;
    public MaterialButton whatsappButton;
    public MaterialButton chatButton;
    public ObjectAnimator blinkAnimator;
    /**
     * Current speed band of the speedometer: 0 normal, 1 from 85 km/h, 2 from 97 km/h.
     * onLocationChanged only restyles and restarts the blink when the band changes, so a steady
     * speed keeps one animator running.
     */
    public int speedLevel = 0;
    public LinearLayout liveMeterBox;
    public TextView liveTimeView;
    public TextView liveDistanceView;
    public TextView liveFareView;
    public ImageView gpsStatusIcon;

    // الحالة: هل السائق أوفلاين (يدوي)؟ — يُمرر عبر Intent أو savedInstanceState
    public boolean isOffline = false;

    /**
     * Handler that tripPollTask is removed from in clearTripState.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RefreshRunnable tripPollTask;

    // ── Map Overlays ───────────────────────────────────────────────

    public Marker driverMarker;
    public Marker pickupMarker;
    public Marker dropoffMarker;
    public Polyline routePolyline;      // خط المسار بين نقطة الالتقاط والوجهة
    public Polyline traveledPolyline;   // خط المسار المتتبَّع (أزرق)

    // ── Data & Controllers ─────────────────────────────────────────

    public LocationManager locationManager;
    /**
     * Trip last loaded for tripId, null until then; the status checks throughout skip their work
     * while it is null.
     */
    public Trip trip;
    public int tripId = NO_TRIP_ID;
    public LocationOverlayController followController;
    /**
     * Holds the current route; each fix goes to updatePosition, whose returned points become the
     * traveled line, and its rerouteNeeded flag triggers fetchRoute.
     */
    public final RouteTracker routeTracker = new RouteTracker();
    public MarkerAnimator markerAnimator;

    // حالة الإنهاء المبكر (يطلبها الراكب أو السائق)
    public boolean earlyStopRequested = false;

    /**
     * Time of the last HTTP location push. Starting at 0 makes the first fix with a loaded trip
     * send at once, since now minus 0 is far past the 10 000 ms gap.
     */
    public long lastPingTime = 0;

    // آخر وقت إرسال للموقع عبر WebSocket
    public long lastLocationPushTime = 0;

    // ── Drop-off readiness tracking ────────────────────────────────
    /** وقت بدء الرحلة (عند الانتقال إلى in_progress) */
    public long inProgressStartTime = 0;
    /** مجموع المسافة المقطوعة بالأمتار أثناء الرحلة */
    public double distanceTraveledMeters = 0.0;
    /**
     * Last fix taken during in_progress; each new fix is measured against it and then replaces it,
     * even when the step was rejected as too short or too long.
     */
    public Location previousLocation;

    // ── Early End / Arrived Cancellation tracking ──────────────────
    /** آخر سرعة (km/h)، أو -1 إذا لم تتوفر */
    public float  currentSpeedKmh  = -1f;

    /** موقع وصل السائق — يُحفظ عند الانتقال إلى arrived */
    public Location arrivedLocation;
    /** وقت الانتقال إلى حالة arrived */
    public long arrivedTimeMillis = 0;

    // ── Route Refresh ──────────────────────────────────────────────

    public final Handler routeRefreshHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending route refresh on routeRefreshHandler. onResume removes any old task before posting a
     * new one, and onPause and onDestroy remove it, so at most one is queued.
     */
    public RefreshRunnable routeRefreshTask;
    public long lastRouteFetchTime = 0; // throttle: لا أكثر من طلب كل 5 ثوانٍ
    private static final int ROUTE_REFRESH_INTERVAL_MS = 30000; // تحديث الطريق كل 30s

    // ── Live Meter ─────────────────────────────────────────────────

    public LocationSample liveMeter;

    // ── Background tasks ───────────────────────────────────────────

    public final Handler backgroundHandler = new Handler(Looper.getMainLooper());
    /**
     * clearTripState drops every callback and message on this handler, so nothing posted here
     * outlives the trip.
     */
    public final Handler taskHandler = new Handler(Looper.getMainLooper());
    public final Handler meterHandler = new Handler(Looper.getMainLooper());

    // ── Periodic Data Refresh (keeps order details up-to-date) ─────

    public final Handler periodicRefreshHandler = new Handler();
    private static final int PERIODIC_REFRESH_INTERVAL_MS = 10000; // تحديث كل 10 ثوانٍ
    /**
     * Posted on periodicRefreshHandler 10 000 ms after each onResume and removed in onPause.
     */
    public final RefreshRunnable periodicRefresh = new RefreshRunnable(this, 0);

    @Override
    public final void onBackPressed() {
        // While the trip is accepted, arrived or in progress, back only shows a message and the
        // screen stays; with no trip loaded or any other status, normal back handling runs.
        if (trip != null && ("accepted".equals(trip.status)
                || "arrived".equals(trip.status)
                || "in_progress".equals(trip.status))) {
            Toaster.showMessage(this,
                    getString(R.string.trip_in_progress),
                    getString(R.string.back_blocked_during_trip));
            return;
        }
        super.onBackPressed();
    }

    // ══════════════════════════════════════════════════════════════
    //  Lifecycle
    // ══════════════════════════════════════════════════════════════

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_trip);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setSecureFlag(true);

        mapView = findViewById(R.id.mapView);

        earlyStopBanner = findViewById(R.id.earlyStopBanner);
        navigateButton = findViewById(R.id.btnNavigate);
        callPassengerButton = findViewById(R.id.btnCallPassenger);
        statusEmoji = findViewById(R.id.statusEmoji);
        speedometerContainer = findViewById(R.id.speedometerContainer);
        speedValue = findViewById(R.id.speedValue);
        statusTitle = findViewById(R.id.statusTitle);
        statusAddress = findViewById(R.id.statusAddress);
        passengerNameView = findViewById(R.id.passengerName);
        passengerRatingView = findViewById(R.id.passengerRating);
        passengerImage = findViewById(R.id.passengerImage);
        passengerImageContainer = findViewById(R.id.passengerImageContainer);
        passengerInfoPanel = findViewById(R.id.passengerInfoPanel);
        tripInfoPanel = findViewById(R.id.tripInfoPanel);
        infoMeterButton = findViewById(R.id.btnInfoMeter);
        // Each ActiveTripClickListener is built with this activity and a distinct integer code,
        // which selects the action it performs.
        passengerImageContainer.setOnClickListener(new ActiveTripClickListener(this, 0));
        if (infoMeterButton != null) {
            infoMeterButton.setOnClickListener(new ActiveTripClickListener(this, 7));
        }
        fareView = findViewById(R.id.tripFare);
        distanceView = findViewById(R.id.tripDistance);
        durationView = findViewById(R.id.tripDuration);
        primaryButton = findViewById(R.id.btnPrimary);
        secondaryButton = findViewById(R.id.btnSecondary);

        // قراءة حالة الأوفلاين من Intent أو savedInstanceState
        isOffline = getIntent().getBooleanExtra("is_offline", false);
        // A saved state overrides the intent extra, so the offline flag survives recreation; the
        // intent value is only the fallback default.
        if (savedInstanceState != null) {
            isOffline = savedInstanceState.getBoolean("is_offline", isOffline);
        }

        cancelTripButton = findViewById(R.id.btnCancelTrip);

        recenterButton = findViewById(R.id.btnRecenter);
        whatsappButton = findViewById(R.id.btnWhatsapp);
        chatButton = findViewById(R.id.btnChat);
        communicationBox = findViewById(R.id.communicationBox);
        liveMeterBox = findViewById(R.id.liveMeterBox);
        liveTimeView = findViewById(R.id.liveTime);
        liveDistanceView = findViewById(R.id.liveDistance);
        liveFareView = findViewById(R.id.liveFare);
        gpsStatusIcon = findViewById(R.id.gpsStatusIcon);

        // إعداد الخريطة
        mapView.setBuiltInZoomControls(false);
        MapConfigurator.configure(mapView);
        mapView.setMaxZoomLevel((double) 19.0f);

        // مستوى تكبير افتراضي
        mapView.getController().setZoom((double) 15.0f);

        // تحسين وضوح الخريطة إن أمكن
        try {
            // Any exception from tile scaling is swallowed, leaving the map at the zoom set just
            // above.
            mapView.setTilesScaledToDpi(true);
            mapView.getController().setZoom((double) 15.0f);
        } catch (Exception ignored) {
        }

        // The follow controller starts enabled; updateTripUi re-enables it for accepted and
        // in_progress and turns it off for arrived, where the map is zoomed to driver and pickup
        // instead.
        followController = new LocationOverlayController(mapView);
        followController.listener = new TrackerListener(this);
        followController.followCallback = new ActiveTripCallback(this, 0);
        followController.setEnabled(true);

        followController.interactionListener = new TrackerListener(this);

        // زر العودة لموقعي
        if (recenterButton != null) {
            recenterButton.setOnClickListener(new ActiveTripClickListener(this, 8));
        }

        // The trip id is read after the map setup; a missing or non-positive id closes the screen
        // before the navigate and call buttons are wired or the trip is requested.
        tripId = getIntent().getIntExtra("trip_id", 0);
        if (tripId <= 0) {
            finish();
            return;
        }

        navigateButton.setOnClickListener(new ActiveTripClickListener(this, 9));
        callPassengerButton.setOnClickListener(new ActiveTripClickListener(this, 10));

        // جلب الرحلة
        RetrofitClient.get().getTrip(tripId)
                .enqueue(new ActiveTripCallback(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Teardown order: the speed blink stops first, then clearTripState drops the trip tasks
        // and live meter before the base class runs, and the marker animation, follow controller
        // and route refresh timer are released after it.
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
            blinkAnimator = null;
        }
        clearTripState();
        super.onDestroy();
        if (markerAnimator != null) markerAnimator.stop();
        if (followController != null) {
            followController.destroy();
        }
        // إيقاف routeRefreshTask لمنع استدعاءات API بعد التدمير
        if (routeRefreshTask != null) {
            routeRefreshHandler.removeCallbacks(routeRefreshTask);
            routeRefreshTask = null;
        }
        setSecureFlag(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Location lastLoc = DriverOnlineService.lastLocation;

        // Sends the SET_TRIP_DB_PING action with enabled set to false to DriverOnlineService while
        // this screen is visible; onPause sends it again with true. Any failure to start the
        // service is swallowed.
        Intent enableDbPingIntent = new Intent(this, DriverOnlineService.class);
        enableDbPingIntent.setAction("com.ixtetro.app.SET_TRIP_DB_PING");
        enableDbPingIntent.putExtra("enabled", false);
        try {
            startService(enableDbPingIntent);
        } catch (Exception ignored) {
        }
        mapView.onResume();

        // إعادة الاتصال بـ WebSocket والاشتراك في الحدث
        WebSocketManager.getInstance().addListener(this);
        WebSocketManager.getInstance().connect();
        if (tripId > 0) {
            WebSocketManager.getInstance().subscribeTrip(tripId);
        }

        // تسجيل مستمع الموقع — GPS أولاً للدقة العالية، Network كإحتياطي سريع
        if (LocationPermissionChecker.hasLocationPermission(this)) {
            if (locationManager == null) {
                locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            }
            try {
                // GPS is asked for updates every 500 ms or 1 m and network every 2000 ms or 5 m,
                // both delivered to this activity. The last known fix is fed straight into
                // onLocationChanged, so marker and buttons update without waiting; a
                // SecurityException leaves the screen without location updates.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 500L, 1f, this);
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000L, 5f, this);
                Location last = getLastKnownLocation();
                if (last != null) onLocationChanged(last);
            } catch (SecurityException ignored) {
            }
        }

        // استئناف تحديث الطريق الدوري (فقط للحالات النشطة)
        if (trip != null && isActiveStatus(trip.status)) {
            if (routeRefreshTask != null) {
                routeRefreshHandler.removeCallbacks(routeRefreshTask);
                routeRefreshTask = null;
            }
            routeRefreshTask = new RefreshRunnable(this, 1);
            routeRefreshHandler.postDelayed(routeRefreshTask, ROUTE_REFRESH_INTERVAL_MS);
        }

        // استئناف التحديث الدوري لضمان تحديث تفاصيل الطلب
        periodicRefreshHandler.postDelayed(periodicRefresh, PERIODIC_REFRESH_INTERVAL_MS);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Location lastLoc = DriverOnlineService.lastLocation;

        Intent enableDbPingIntent = new Intent(this, DriverOnlineService.class);
        enableDbPingIntent.setAction("com.ixtetro.app.SET_TRIP_DB_PING");
        enableDbPingIntent.putExtra("enabled", true);
        try {
            startService(enableDbPingIntent);
        } catch (Exception ignored) {
        }
        mapView.onPause();

        // فصل WebSocket عند الخروج من الشاشة
        WebSocketManager.getInstance().removeListener(this);
        // Mirrors onResume: the listener and trip subscription are dropped, location updates
        // stopped, the route refresh and marker animation halted and the periodic refresh removed,
        // so none of them run while the screen is paused.
        if (tripId > 0) {
            WebSocketManager.getInstance().unsubscribeTrip(tripId);
        }

        // إيقاف استلام GPS عند الخروج
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(this);
            } catch (SecurityException ignored) {
            }
        }

        // إيقاف تحديث الطريق الدوري
        if (routeRefreshTask != null) {
            routeRefreshHandler.removeCallbacks(routeRefreshTask);
            routeRefreshTask = null;
        }
        if (markerAnimator != null) markerAnimator.stop();

        // إيقاف التحديث الدوري لتوفير الموارد
        periodicRefreshHandler.removeCallbacks(periodicRefresh);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the offline flag is saved; onCreate reads it back ahead of the intent extra.
        outState.putBoolean("is_offline", isOffline);
    }

    // ══════════════════════════════════════════════════════════════
    //  Location Updates — كل تحديث + إعادة رسم المسار
    // ══════════════════════════════════════════════════════════════

    @Override
    public final void onLocationChanged(Location location) {
        GeoPoint loc = new GeoPoint(location.getLatitude(), location.getLongitude());
        // A fix without bearing is treated as heading 0.
        float heading = location.hasBearing() ? location.getBearing() : 0;

        // Speed arrives in m/s and is converted to km/h by 3.6, so 25 m/s gives 90 km/h; -1 marks
        // a fix without speed.
        float currentSpeed = location.hasSpeed() ? location.getSpeed() * 3.6f : -1;

        // دقة ضعيفة (أكثر من 100م) — لا يُحدَّث متتبع الخريطة عندها
        boolean usingGPS = location.hasAccuracy() && location.getAccuracy() > 100;

        // حدّث عنصر السرعة (إن وُجد)
        // يومض عند ≥ 85 ويومض أسرع بلون أحمر داكن عند ≥ 97
        if (speedometerContainer != null) {
            if (speedometerContainer.getVisibility() != View.VISIBLE) {
                speedometerContainer.setVisibility(View.VISIBLE);
            }

            // Unknown speed shows as 0. Rounding happens before banding, so 96.6 km/h shows 97 and
            // already counts as level 2, while 84.4 shows 84 and stays at level 0.
            int speedInt = (currentSpeed < 0) ? 0 : Math.round(currentSpeed);
            speedValue.setText(String.valueOf(speedInt));

            // إعادة حساب مستوى السرعة
            int newLevel = 0; // 0=طبيعي, 1=تحذير, 2=خطر
            if      (speedInt >= 97) newLevel = 2;
            else if (speedInt >= 85) newLevel = 1;

            // Restyling only on a band change avoids restarting the animator on every fix. The old
            // animator is cancelled and alpha reset to full, so a half-faded view does not stay
            // dim after dropping back to level 0.
            if (newLevel != speedLevel) {
                speedLevel = newLevel;

                // إيقاف الوميض الحالي وإعادة الشفافية
                if (blinkAnimator != null) {
                    blinkAnimator.cancel();
                    speedometerContainer.setAlpha(1.0f);
                }

                // تغيير لون الخلفية حسب المستوى
                GradientDrawable bg = (GradientDrawable) speedometerContainer.getBackground();
                if (bg != null) {
                    int newColor;
                    if      (newLevel == 2) newColor = 0xFFB71C1C; // أحمر داكن
                    else if (newLevel == 1) newColor = 0xFFD32F2F; // أحمر
                    else                    newColor = 0xFF2E7D32; // أخضر طبيعي
                    bg.setColor(newColor);
                }

                // بدء الوميض عند التحذير أو الخطر
                if (newLevel >= 1) {
                    // Level 2 blinks with a 300 ms cycle and level 1 with 500 ms, repeating until
                    // the next band change or onDestroy cancels the animator.
                    long duration = (newLevel == 2) ? 300L : 500L;
                    blinkAnimator = ObjectAnimator.ofFloat(speedometerContainer, "alpha", 1.0f, 0.3f, 1.0f);
                    blinkAnimator.setDuration(duration);
                    blinkAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    blinkAnimator.start();
                }
            }
        }

        boolean isFollowing = false;
        if (followController != null && followController.enabled) {
            isFollowing = followController.following;
        }

        // تحديث موقع السيارة — حركة سلسة
        if (driverMarker == null) {
            // The first fix creates and places the car marker without animation and builds
            // markerAnimator for it; later fixes glide the marker over 3500 ms. markerAnimator is
            // therefore non-null whenever driverMarker exists.
            driverMarker = new Marker(mapView);
            driverMarker.setIcon(getDrawable(R.drawable.car_g));
            driverMarker.setFlat(false);
            driverMarker.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_TOP);
            driverMarker.setPosition(loc);
            mapView.getOverlays().add(driverMarker);

            markerAnimator = new MarkerAnimator(driverMarker, mapView);
            markerAnimator.listener = new TrackerListener(this);
        } else {
            markerAnimator.animateTo(loc, 3500L);
        }

        if (followController != null) {
            // Fixes reporting accuracy worse than 100 m are not passed to the follow controller;
            // the marker above still moves to them.
            if (usingGPS) {
            } else {
                followController.updateLocation(loc, heading, currentSpeed);
            }
        }


        // تحديث المسار المرسوم حسب موقع السائق
        if (routeTracker.hasRoute()) {
            // updatePosition returns the points to draw as the traveled line, and fewer than two
            // draws nothing. When the tracker flags a reroute, fetchRoute is called and its own 5
            // s throttle limits the requests.
            java.util.ArrayList<GeoPoint> trimmedPoints = routeTracker.updatePosition(loc);
            if (trimmedPoints != null && trimmedPoints.size() >= 2) {
                drawTraveledPath(trimmedPoints);
            }
            if (routeTracker.rerouteNeeded) {
                fetchRoute();
            }
        }

        long now = System.currentTimeMillis();

        // ── Early-End: حفظ السرعة لاستخدامها في updateActionButtons ──
        currentSpeedKmh = currentSpeed; // -1 إذا لم تتوفر السرعة

        // ── تجميع المسافة المقطوعة أثناء الرحلة (تجاهل القفزات < 3م أو > 200م) ──
        if (trip != null && "in_progress".equals(trip.status)) {
            // Steps under 3 m count as standing jitter and steps over 200 m as jumps, and neither
            // adds distance. previousLocation still moves, so after a 250 m jump the next step is
            // measured from the new point.
            if (previousLocation != null) {
                float stepMeters = previousLocation.distanceTo(location);
                if (stepMeters >= 3.0f && stepMeters <= 200.0f) {
                    distanceTraveledMeters += stepMeters;
                }
            }
            previousLocation = location;
        }

        // ⚠️ إلغاء إجباري في arrived: إذا تحرّك السائق أكثر من 100م → أعد ضبط وقت الوصول
        if (trip != null && "arrived".equals(trip.status)) {
            // The arrival anchor is set on the first fix in arrived and is moved, with the clock
            // reset, whenever the driver drifts more than 100 m from it; the cancel button waits a
            // full minute from that clock.
            if (arrivedLocation == null) {
                // أول مرة — سجّل الموقع والوقت
                arrivedLocation = location;
                arrivedTimeMillis = now;
            } else {
                float movedMeters = arrivedLocation.distanceTo(location);
                if (movedMeters > 100) {
                    arrivedLocation = location;
                    arrivedTimeMillis = now;
                }
            }
        }

        // Buttons are re-evaluated on every fix, since distance to target, travelled distance and
        // speed all change here.
        updateActionButtons();

        // ── إرسال الموقع إلى الخادم عبر HTTP كل 10 ثوانٍ ──
        if (trip != null) {
            // HTTP push at most every 10 000 ms, and only with a loaded trip. The timestamp is set
            // before the request, so a failed call is not retried until the next window. Speed is
            // sent in km/h; bearing and accuracy only when the fix has them.
            if (now - lastPingTime >= 10000) {
                lastPingTime = now;
                HashMap<String, Object> data = new HashMap<>();
                data.put("lat", location.getLatitude());
                data.put("lng", location.getLongitude());
                if (location.hasSpeed()) data.put("speed_kmh", location.getSpeed() * 3.6);
                if (location.hasBearing()) data.put("bearing", location.getBearing());
                if (location.hasAccuracy()) data.put("accuracy_m", location.getAccuracy());

                RetrofitClient.get().pushDriverLocation(tripId, data)
                        .enqueue(new ApiResponseCallback(8));
            }
        }

        // ── إرسال الموقع عبر WebSocket (أكثر فورية من HTTP) ──
        // مرة كل ثانية على الأكثر
        if (now - lastLocationPushTime >= 1000) {
            // WebSocket push at most once per 1000 ms, whether or not the trip is loaded. Unlike
            // the HTTP body, speed here stays in m/s, and a missing bearing or speed is sent as
            // null.
            lastLocationPushTime = now;
            WebSocketManager.getInstance().sendLocation(
                    location.getLatitude(),
                    location.getLongitude(),
                    tripId,
                    location.hasBearing() ? location.getBearing() : null,
                    location.hasSpeed() ? location.getSpeed() : null
            );
        }

        // ── Update Live Meter (Directional Distance Sum) ──
        if (liveMeter != null) {
            // نقبل فقط القراءات بدقة 30م أو أفضل
            if (!location.hasAccuracy() || location.getAccuracy() <= 30.0) {
                // lastTime is stamped for every fix accurate enough to pass, including ones later
                // rejected by the distance or speed checks. liveMeter is null until assigned and
                // clearTripState sets it back to null, so this block does nothing without a meter.
                liveMeter.lastTime = System.currentTimeMillis();

                // The first accepted fix only becomes the anchor; distance is added from the
                // second fix on.
                if (liveMeter.location == null) {
                    liveMeter.location = location;
                } else {
                    double directDistMeters = liveMeter.location.distanceTo(location);

                    // 1) الحد الأدنى للمسافة (3 أمتار)
                    if (directDistMeters < 3.0) {
                        // Returning ends onLocationChanged. This block is last, so nothing else is
                        // skipped, but code added after it would not run for short steps.
                        return; // مسافة صغيرة جداً (مكان واقف) - تجاهل القراءة
                    }

                    // 2) فحص السرعة المستحيلة (Speed Jump Anti-Cheat)
                    double timeDeltaSec = Math.max(0.5, (location.getTime() - liveMeter.location.getTime()) / 1000.0);
                    double movementSpeedKmh = (directDistMeters / timeDeltaSec) * 3.6;

                    if (movementSpeedKmh <= liveMeter.limit) {
                        // إضافة المسافة المباشرة منذ آخر قراءة مقبولة
                        liveMeter.lastValue += directDistMeters;
                        liveMeter.location = location;
                    }
                }
            }
        }
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }


    // ══════════════════════════════════════════════════════════════
    //  WebSocket Events
    // ══════════════════════════════════════════════════════════════

    @Override
    public final void onWsEvent(String event, JSONObject data) {
        // Events other than these two are ignored. A cancellation clears the trip tasks and
        // notification, resets the service's trip to 0 and closes the screen, like the cancelled
        // statuses in updateTripUi.
        switch (event) {
            case "trip.cancelled":
                clearTripState();
                TripNotifier.clear(this);
                DriverOnlineService.setTrip(this, 0);
                Toaster.showToast(this, getString(R.string.trip_cancelled));
                finish();
                break;
            case "trip.early_stop_requested":
                // The early-stop flag stays set for the life of this activity. updateActionButtons
                // treats it as enough to offer ending an in-progress trip, and updateTripUi hides
                // the banner again unless the status is in_progress.
                earlyStopRequested = true;
                earlyStopBanner.setVisibility(View.VISIBLE);
                String message = getString(R.string.end_trip_early_confirm);
                if (message != null) {
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
                updateActionButtons();
                break;
        }
    }

    @Override
    public final void onWsConnected() {
        // Resubscribes on each connection, so the trip subscription is sent again after the socket
        // reconnects.
        if (tripId > 0) {
            WebSocketManager.getInstance().subscribeTrip(tripId);
        }
    }

    @Override
    public final void onWsDisconnected(int code, String reason) {
    }

    @Override public final void onWsAuthFailed(String reason) {}
    @Override public final void onWsKicked(String reason) {}

    // ══════════════════════════════════════════════════════════════
    //  Map Operations
    // ══════════════════════════════════════════════════════════════

    /**
     * رسم خط مسار السائق الحي.
     * ينشئ الخط عند أول استدعاء، ثم يستبدل نقاطه في الاستدعاءات التالية.
     */
    public final void drawTraveledPath(java.util.List<GeoPoint> visiblePoints) {
        if (visiblePoints == null || visiblePoints.size() < 2) return;

        if (traveledPolyline == null) {
            traveledPolyline = new Polyline();
            traveledPolyline.getOutlinePaint().setColor(0xFF2196F3); // أزرق واضح
            traveledPolyline.getOutlinePaint().setStrokeWidth(15f);
            traveledPolyline.getOutlinePaint().setStrokeCap(Paint.Cap.ROUND);
            traveledPolyline.getOutlinePaint().setStrokeJoin(Paint.Join.ROUND);
            traveledPolyline.getOutlinePaint().setAntiAlias(true);
            traveledPolyline.setPoints(visiblePoints);
            // Adding at index 0 puts the line under the overlays already on the map; a later add
            // at 0, such as the route line in updateTripUi, goes under it in turn.
            mapView.getOverlays().add(0, traveledPolyline);
        } else {
            traveledPolyline.setPoints(visiblePoints);
        }

        mapView.invalidate();
    }

    /**
     * True for the three statuses in which the trip is still running, used by onResume, fetchRoute
     * and the route line; null or any other status gives false.
     */
    public static boolean isActiveStatus(String status) {
        return "accepted".equals(status) || "arrived".equals(status) || "in_progress".equals(status);
    }

    /**
     * تحديث واجهة الرحلة بالكامل حسب بيانات الرحلة الحالية:
     * بيانات الراكب، العلامات على الخريطة، خط المسار، وحالة الأزرار.
     */
    public static void updateTripUi(ActiveTripActivity activity) {
        // Reads everything through the passed activity and returns at once when no trip is loaded.
        // It can run repeatedly: markers are reused and the route line is rebuilt on each call.
        Trip trip = activity.trip;
        if (trip == null) return;

        // ── بيانات الراكب ──
        String passengerName = trip.passengerName;
        activity.passengerNameView.setText(passengerName == null ? "" : passengerName);
        Double ratingAvg = activity.trip.passengerRatingAvg;
        // The rating text is empty when the average is missing; a present average goes through the
        // rating_format string.
        activity.passengerRatingView.setText(ratingAvg != null
                ? activity.getString(R.string.rating_format, ratingAvg) : "");
        String imageUrl = activity.trip.passengerImage;
        // Glide loads and circle-crops a non-empty image URL, falling back to the default avatar
        // on error; a null or empty URL sets the default directly.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(activity)
                    .load(activity.trip.passengerImage)
                    .circleCrop()
                    .error(R.drawable.ic_avatar_default)
                    .into(activity.passengerImage);
        } else {
            activity.passengerImage.setImageResource(R.drawable.ic_avatar_default);
        }
        activity.fareView.setText(activity.getString(R.string.jod_format, activity.trip.estimatedFare));
        activity.distanceView.setText(activity.getString(R.string.km_format, activity.trip.estimatedDistanceKm));
        activity.durationView.setText(activity.getString(R.string.min_format, activity.trip.estimatedDurationMin));

        // ── علامات الالتقاط والوجهة ──
        GeoPoint pickupPoint = new GeoPoint(activity.trip.pickupLat, activity.trip.pickupLng);
        GeoPoint dropoffPoint = new GeoPoint(activity.trip.dropoffLat, activity.trip.dropoffLng);
        String passengerLabel = activity.trip.passengerName;
        // A missing name or address falls back to a fixed label. The pickup subtitle casts
        // distanceToPickupKm to int, so 2.9 shows as 2.
        if (passengerLabel == null) {
            passengerLabel = "\u0627\u0644\u0631\u0627\u0643\u0628";
        }
        String distanceLabel = (int) activity.trip.distanceToPickupKm + " \u0643\u0645";
        String dropoffAddress = activity.trip.dropoffAddress;
        String dropoffLabel = dropoffAddress == null ? "\u0627\u0644\u0648\u062c\u0647\u0629" : dropoffAddress;
        String durationLabel = activity.trip.estimatedDurationMin + " \u062f\u0642\u064a\u0642\u0629";

        Marker pickup = activity.pickupMarker;
        // Markers are created once and reused, and only position and label icon are refreshed, so
        // repeated updates do not stack overlays.
        if (pickup == null) {
            pickup = new Marker(activity.mapView);
            pickup.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
            activity.mapView.getOverlays().add(pickup);
        }
        pickup.setPosition(pickupPoint);
        pickup.setIcon(AppUtils.createLabelIcon(activity, passengerLabel, distanceLabel,
                0xFFD4AF37, 0xFFB8960C, 0xFFB8960C, 0xFF000000, 0xFF000000));
        activity.pickupMarker = pickup;

        Marker dropoff = activity.dropoffMarker;
        if (dropoff == null) {
            dropoff = new Marker(activity.mapView);
            dropoff.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);
            activity.mapView.getOverlays().add(dropoff);
        }
        dropoff.setPosition(dropoffPoint);
        dropoff.setIcon(AppUtils.createLabelIcon(activity, dropoffLabel, durationLabel,
                0xFFE53935, 0xFFB71C1C, 0xFFB71C1C, 0xFFFFFFFF, 0xFFFFFFFF));
        activity.dropoffMarker = dropoff;

        // ── خط المسار بين الالتقاط والوجهة ──
        if (activity.trip != null) {
            // The route line is always removed and rebuilt only for an active status, so a
            // finished or cancelled trip leaves no line behind.
            if (activity.routePolyline != null) {
                activity.mapView.getOverlays().remove(activity.routePolyline);
                activity.routePolyline = null;
            }
            if (isActiveStatus(activity.trip.status)) {
                GeoPoint routeStart = new GeoPoint(activity.trip.pickupLat, activity.trip.pickupLng);
                GeoPoint routeEnd = new GeoPoint(activity.trip.dropoffLat, activity.trip.dropoffLng);
                activity.routePolyline = new Polyline();
                String geometry = activity.trip.routeGeometry;
                List<GeoPoint> decoded;
                if (geometry != null && !geometry.isEmpty()) {
                    decoded = AppUtils.decodePolyline(activity.trip.routeGeometry);
                } else {
                    decoded = null;
                }
                // عند غياب هندسة المسار نرسم خطاً مستقيماً بين النقطتين
                List<GeoPoint> routePoints = decoded == null || decoded.size() < 2
                        ? Arrays.asList(routeStart, routeEnd) : decoded;
                // When the stored geometry is missing or decodes to fewer than two points, the
                // line runs straight from pickup to drop-off. During in_progress the colour has
                // the lower alpha byte, 0x33 against 0x66, so the planned route is fainter than
                // before pickup.
                activity.routePolyline.setPoints(routePoints);
                int routeColor = "in_progress".equals(activity.trip.status) ? 0x33D4AF37 : 0x66D4AF37;
                activity.routePolyline.getOutlinePaint().setColor(routeColor);
                activity.routePolyline.getOutlinePaint().setStrokeWidth(8.0f);
                activity.mapView.getOverlays().add(0, activity.routePolyline);
            }
            activity.mapView.invalidate();
        }

        // ── التبديل حسب حالة الرحلة ──
        switch (activity.trip.status) {
            // Accepted turns following back on, since the arrived branch switches it off.
            case "accepted": {
                activity.statusEmoji.setImageResource(R.drawable.ic_car);
                activity.statusTitle.setText(R.string.navigate_to_pickup);
                String pickupAddress = activity.trip.pickupAddress;
                activity.statusAddress.setText(pickupAddress == null ? "" : pickupAddress);
                if (activity.followController != null && !activity.followController.enabled) {
                    activity.followController.setEnabled(true);
                }
                break;
            }
            // Terminal statuses return before updateActionButtons and the early-stop banner
            // update, because the trip is over: a completed one shows its summary, whose closing
            // closes the screen, and a cancelled one closes it at once.
            case "completed":
            case "completed_early":
                activity.clearTripState();
                TripNotifier.clear(activity);
                DriverOnlineService.setTrip(activity, 0);
                Toaster.showToast(activity, activity.getString(R.string.trip_completed));
                activity.showTripSummary();
                return;
            case "in_progress": {
                activity.statusEmoji.setImageResource(R.drawable.ic_route);
                activity.statusTitle.setText(R.string.navigate_to_dropoff);
                String address = activity.trip.dropoffAddress;
                activity.statusAddress.setText(address == null ? "" : address);
                // The start time is only set the first time in_progress is seen, so later updates
                // do not restart the three-minute rule in updateActionButtons.
                if (activity.inProgressStartTime == 0) {
                    activity.inProgressStartTime = System.currentTimeMillis();
                }
                // DriverOnlineService gets the trip id here and 0 on every completion and
                // cancellation path.
                DriverOnlineService.setTrip(activity, activity.tripId);
                if (activity.followController != null && !activity.followController.enabled) {
                    activity.followController.setEnabled(true);
                }
                // Pricing is requested only while no live meter exists, so repeated in_progress
                // updates do not fetch it again; clearTripState sets the meter back to null.
                if (activity.liveMeter != null) {
                    break;
                }
                RetrofitClient.get().getDriverPricing().enqueue(new PricingFetchCallback(activity));
                break;
            }
            case "arrived": {
                activity.statusEmoji.setImageResource(R.drawable.ic_pin);
                activity.statusTitle.setText(R.string.driver_arrived);
                String pickupAddress = activity.trip.pickupAddress;
                activity.statusAddress.setText(pickupAddress == null ? "" : pickupAddress);
                // If no fix has arrived yet in this status, the last known location seeds the
                // arrival anchor and clock used by the cancel button; onLocationChanged does the
                // same on its first fix.
                if (activity.arrivedLocation == null && activity.getLastKnownLocation() != null) {
                    activity.arrivedLocation = activity.getLastKnownLocation();
                    activity.arrivedTimeMillis = System.currentTimeMillis();
                }
                // With following off, the zoom below is not moved by later fixes sent to the
                // follow controller.
                if (activity.followController != null) {
                    activity.followController.setEnabled(false);
                }

                // تكبير الخريطة لتشمل السائق والهدف الحالي
                GeoPoint target;
                // Inside this branch the status is arrived, so the target resolves to the pickup
                // point. The zoom prefers driver and target together, then the target alone, then
                // the driver alone; with neither, the map is left as it is.
                if (activity.trip != null) {
                    if ("in_progress".equals(activity.trip.status)) {
                        target = new GeoPoint(activity.trip.dropoffLat, activity.trip.dropoffLng);
                    } else if ("accepted".equals(activity.trip.status) || "arrived".equals(activity.trip.status)) {
                        target = new GeoPoint(activity.trip.pickupLat, activity.trip.pickupLng);
                    } else {
                        target = null;
                    }
                } else {
                    target = null;
                }
                // The driver point comes from the car marker, or from the last known location
                // before the first fix has placed it.
                GeoPoint driverPoint = null;
                if (activity.driverMarker != null) {
                    driverPoint = activity.driverMarker.getPosition();
                }
                if (driverPoint == null) {
                    Location last = activity.getLastKnownLocation();
                    if (last != null) {
                        driverPoint = new GeoPoint(last.getLatitude(), last.getLongitude());
                    }
                }
                if (target != null && driverPoint != null) {
                    activity.zoomToPoints(driverPoint, target);
                    break;
                }
                if (target != null) {
                    activity.zoomToPoints(target);
                    break;
                }
                if (driverPoint != null) {
                    activity.zoomToPoints(driverPoint);
                }
                break;
            }
            // Both cancellation statuses close the screen directly, as the trip.cancelled socket
            // event does.
            case "cancelled_driver":
            case "cancelled_passenger":
                activity.clearTripState();
                TripNotifier.clear(activity);
                DriverOnlineService.setTrip(activity, 0);
                Toaster.showToast(activity, activity.getString(R.string.trip_cancelled));
                activity.finish();
                return;
            // Any other status leaves the status header unchanged and goes on to the button
            // update.
            default:
                break;
        }

        // Reached only for non-terminal statuses, since the terminal cases returned above.
        activity.updateActionButtons();

        // ── شريط طلب الإنهاء المبكر — يظهر فقط عند in_progress + earlyStopRequested ──
        activity.earlyStopBanner.setVisibility(activity.earlyStopRequested
                && "in_progress".equals(activity.trip.status) ? View.VISIBLE : View.GONE);

        // This runs after updateActionButtons, so in offline mode the primary button becomes an
        // enabled end-trip button with its own listener code, replacing what that call set. The
        // next updateActionButtons call, which runs on every location fix, sets it again.
        if (activity.isOffline) {
            activity.primaryButton.setVisibility(View.VISIBLE);
            activity.primaryButton.setText(R.string.end_trip);
            activity.primaryButton.setEnabled(true);
            activity.primaryButton.setOnClickListener(new ActiveTripClickListener(activity, 6));
        }
    }

    /**
     * جلب المسار من موقع السائق الحالي إلى الهدف الحالي.
     */
    public final void fetchRoute() {
        // Needs a loaded, active trip. Requests are throttled to one per 5000 ms, so reroutes
        // flagged on fixes 500 ms apart reach the server about every tenth time. The timestamp is
        // set before the call, so a failed request also waits out the window.
        if (tripId <= 0 || trip == null) return;
        if (!isActiveStatus(trip.status)) return;

        // throttle: لا ترسل طلباً أقل من كل 5 ثوانٍ
        long now = System.currentTimeMillis();
        if (now - lastRouteFetchTime < 5000) return;
        lastRouteFetchTime = now;

        RetrofitClient.get().getRouteToTarget(tripId)
                .enqueue(new RouteToTargetCallback(this));
    }

    /**
     * يعيد مركز ونطاق الخريطة لاحتواء جميع النقاط المعطاة
     * ويطبّق تكبيراً مناسباً لعرض كل النقاط بوضوح.
     */
    public final void zoomToPoints(GeoPoint... points) {
        // Null points are skipped; if none are left, the map does not move.
        if (points.length == 0) return;

        double min_lat = Double.MAX_VALUE, max_lat = -Double.MAX_VALUE;
        double min_lng = Double.MAX_VALUE, max_lng = -Double.MAX_VALUE;
        int count = 0;

        for (GeoPoint p : points) {
            if (p == null) continue;
            min_lat = Math.min(min_lat, p.getLatitude());
            max_lat = Math.max(max_lat, p.getLatitude());
            min_lng = Math.min(min_lng, p.getLongitude());
            max_lng = Math.max(max_lng, p.getLongitude());
            count++;
        }

        if (count == 0) return;
        // إذا نقطة واحدة فقط → تكبير لها
        if (count == 1) {
            // With one point, the min values equal that point's coordinates, so the map animates
            // to it and sets zoom 16.
            mapView.getController().animateTo(new GeoPoint(min_lat, min_lng));
            mapView.getController().setZoom(16.0);
            return;
        }

        // هوامش حول النقاط لإظهار مساحة كافية
        double latPadding = (max_lat - min_lat) * 0.15;
        // Each side is padded by 15% of the span, with at least 0.001 degrees. For latitudes 31.90
        // and 32.00 the span 0.10 gives 0.015, so the box runs from 31.885 to 32.015; points
        // sharing a longitude still get the 0.001 minimum, so the box has width.
        double lngPadding = (max_lng - min_lng) * 0.15;
        // الحد الأدنى للمساحة
        if (latPadding < 0.001) latPadding = 0.001;
        if (lngPadding < 0.001) lngPadding = 0.001;

        BoundingBox bb = new BoundingBox(
                max_lat + latPadding, max_lng + lngPadding,
                min_lat - latPadding, min_lng - lngPadding
        );

        // تكبير وتحريك إلى الإطار المحيط
        try {
            // If the bounding-box zoom throws, the map is only recentred on the middle of the box
            // and keeps its current zoom.
            mapView.zoomToBoundingBox(bb, true, 80); // 80px padding
        } catch (Exception e) {
            // احتياطي: تحريك للإحداثيات الوسطى
            GeoPoint center = new GeoPoint(
                    (min_lat + max_lat) / 2,
                    (min_lng + max_lng) / 2
            );
            mapView.getController().setCenter(center);
        }
    }

    public final Location getLastKnownLocation() {
        // Returns null until onResume has created the manager, which only happens with location
        // permission. The GPS cached fix is preferred, and the network fix is used only when GPS
        // has none, whichever is newer.
        if (locationManager == null) return null;
        try {
            Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (gps != null) return gps;
            return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    public final void clearTripState() {
        // إيقاف المهمة الدورية
        if (tripPollTask != null) {
            // Nulling liveMeter stops meter accumulation in onLocationChanged and lets
            // updateTripUi request pricing again on a later in_progress update. Every step
            // tolerates repeats, and onDestroy, the cancel paths and completion all call it.
            mainHandler.removeCallbacks(tripPollTask);
            tripPollTask = null;
        }
        liveMeter = null;
        // إلغاء أي مهام معلقة
        taskHandler.removeCallbacksAndMessages(null);
        if (liveMeterBox != null) liveMeterBox.setVisibility(View.GONE);
    }

    // ══════════════════════════════════════════════════════════════
    //  UI Updates
    // ══════════════════════════════════════════════════════════════

    public static void fadeOut(LinearLayout view) {
        // Only fades a visible view, over 250 ms, and runs the end action after the fade.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.animate()
                    .alpha(0f)
                    .setDuration(250)
                    .withEndAction(new SplashRunnable(0, view))
                    .start();
        }
    }

    public static void fadeIn(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            // Alpha is zeroed before the view is made visible, so it fades in from transparent
            // instead of flashing at full opacity; views that are already visible are left alone.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(250).start();
        }
    }

    public final void confirmEndTrip(boolean isEarlyEnd) {
        // The flag picks the title and message pair and is passed unchanged to the confirm
        // listener.
        String title   = isEarlyEnd ? getString(R.string.end_trip_early)    : getString(R.string.end_trip);
        String message = isEarlyEnd ? getString(R.string.end_trip_early_confirm) : getString(R.string.end_trip_confirm);
        Toaster.showConfirm(this, title, message, new EndTripConfirmListener(this, isEarlyEnd));
    }

    /** Shows the completed trip's summary once; closing it closes this screen. */
    public final void showTripSummary() {
        // The tag check stops a second sheet when the completed status is processed again. The
        // current trip goes to the sheet as a Serializable argument, so Trip has to be
        // serializable.
        if (getSupportFragmentManager().findFragmentByTag("trip_summary") != null) return;
        TripSummaryBottomSheet sheet = new TripSummaryBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable("trip", trip);
        sheet.setArguments(args);
        sheet.show(getSupportFragmentManager(), "trip_summary");
    }

    public final void updateActionButtons() {
        // In online mode both buttons are hidden first and each status branch shows what applies,
        // so a button whose condition lapses disappears on the next call.
        if (trip == null) return;

        // ── التحقق من الحالة الحالية ──
        boolean isAccepted   = "accepted".equals(trip.status);
        boolean isArrived    = "arrived".equals(trip.status);
        boolean isInProgress = "in_progress".equals(trip.status);

        // ── شريط الإجراءات السفلي ──
        if (!isOffline) {
            // ── وضع طبيعي — الرحلة أونلاين ──
            primaryButton.setVisibility(View.GONE);
            secondaryButton.setVisibility(View.GONE);
        } else {
            // ── وضع أوفلاين — يظهر زر "إنهاء الرحلة" ──
            primaryButton.setVisibility(View.VISIBLE);
            // Offline mode starts from an end-trip primary button; the status branches below can
            // still replace its label and listener, for example with the arrival button within 300
            // m of pickup.
            primaryButton.setText(R.string.end_trip);
            primaryButton.setOnClickListener(new ActiveTripClickListener(this, 11));
        }

        // ── زر الاتصال: يظهر في جميع الحالات ──
        callPassengerButton.setVisibility(View.VISIBLE);

        // ── صندوق التواصل مع الراكب ──
        if (communicationBox != null) {
            communicationBox.setVisibility(View.VISIBLE);
        }
        // زر واتساب
        if (whatsappButton != null) {
            whatsappButton.setOnClickListener(new ActiveTripClickListener(this, 12));
        }

        // زر الدردشة مع الراكب
        if (chatButton != null) {
            chatButton.setOnClickListener(new ActiveTripClickListener(this, 13));
        }

        // ── زر إلغاء الرحلة مخفي افتراضياً ──
        if (cancelTripButton != null) {
            // The cancel button is shown only by the arrived branch, once a minute has passed.
            cancelTripButton.setVisibility(View.GONE);
        }

        // ── حساب المسافة إلى نقطة المهمة الحالية (للزر "وصلت" ولزر الإنهاء) ──
        Location currentLoc = getLastKnownLocation();
        // Double.MAX_VALUE marks an unknown distance. With no fix it stays there, so the arrival
        // button never appears and the distance rule for ending cannot fire; statuses without a
        // target use 0.
        double distToTarget = Double.MAX_VALUE;

        // المسافة إلى نقطة المهمة الحالية (pickup للـ accepted، dropoff للـ in_progress)
        double targetLat = 0, targetLng = 0;
        if (isAccepted || isArrived) {
            targetLat = trip.pickupLat;
            targetLng = trip.pickupLng;
        } else if (isInProgress) {
            targetLat = trip.dropoffLat;
            targetLng = trip.dropoffLng;
        } else {
            distToTarget = 0; // لا توجد نقطة مهمة
        }

        if (distToTarget == Double.MAX_VALUE && currentLoc != null) {
            float[] results = new float[1];
            Location.distanceBetween(
                    currentLoc.getLatitude(), currentLoc.getLongitude(),
                    targetLat, targetLng,
                    results
            );
            // distanceBetween writes the metres into results[0].
            distToTarget = results[0];
        }

        // ── التبديل حسب حالة الرحلة (دائماً — سواء أونلاين أو أوفلاين) ──
        switch (trip.status) {
           case "accepted":
                // Arrival is offered within 300 m of pickup: at 250 m the button shows, at 350 m
                // it does not, and in online mode the button then stays hidden.
                boolean canArrive = (distToTarget <= 300.0);
                if (canArrive) {
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(R.string.i_arrived);
                    primaryButton.setEnabled(true);
                    primaryButton.setOnClickListener(new ActiveTripClickListener(this, 1));
                    callPassengerButton.setVisibility(View.VISIBLE);
                }
                break;

            case "arrived":
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText(R.string.start_trip);
                primaryButton.setEnabled(true);
                primaryButton.setOnClickListener(new ActiveTripClickListener(this, 2));
                callPassengerButton.setVisibility(View.VISIBLE);

                // ── زر إلغاء الرحلة — يظهر بعد دقيقة من الوصول ──
                if (cancelTripButton != null && arrivedLocation != null) {
                    // The cancel option needs a recorded arrival and 60 000 ms since
                    // arrivedTimeMillis; that clock restarts whenever the driver moves more than
                    // 100 m, so the minute has to be spent near one spot.
                    long elapsedMillis = System.currentTimeMillis() - arrivedTimeMillis;
                    if (elapsedMillis >= 60_000) {
                        cancelTripButton.setVisibility(View.VISIBLE);
                        cancelTripButton.setOnClickListener(new ActiveTripClickListener(this, 3));
                    }
                }
                break;

            case "in_progress":
                // ══════════════════════════════════════════════════════
                // شروط إظهار زر "إنهاء الرحلة" (يكفي أحدها):
                //   1. طلب الراكب إنهاء مبكر (earlyStopRequested)
                //   2. قطع السائق ≥ 95% من المسافة المقدّرة
                //   3. قريب من نقطة الوصول (150م)
                //   4. وقت الرحلة 3 دقائق أو أكثر
                //   5. السائق أوفلاين
                // ══════════════════════════════════════════════════════
                double totalMeters = (trip.estimatedDistanceKm > 0)
                        ? (trip.estimatedDistanceKm * 1000.0)
                        : 0;
                // progress is travelled over estimated distance. With a 10 km estimate and 9.6 km
                // travelled it is 0.96, enough on its own; a missing or zero estimate gives 0,
                // leaving only the other rules.
                double progress = (totalMeters > 0)
                        ? (distanceTraveledMeters / totalMeters)
                        : 0;

                boolean distanceBasedReady = (currentLoc != null && distToTarget <= 150.0);    // 150م من الوصول
                boolean progressReady      = (progress >= 0.95);                                // ≥95% من المسافة

                // فحص الوقت: 3 دقائق على الأقل منذ بدء الرحلة
                long durationMillis = 0;
                boolean timeReady = false;
                // The start time stays 0 until updateTripUi sees in_progress, and until then the
                // time rule is false.
                if (inProgressStartTime > 0) {
                    durationMillis = System.currentTimeMillis() - inProgressStartTime;
                    timeReady = (durationMillis >= 3 * 60 * 1000);
                }

                boolean dropOffReady = earlyStopRequested
                        || progressReady
                        || distanceBasedReady
                        || timeReady
                        || isOffline;      // السائق أوفلاين يمكنه الإنهاء دائماً

                if (dropOffReady) {
                    primaryButton.setVisibility(View.VISIBLE);
                    primaryButton.setText(R.string.end_trip);
                    primaryButton.setEnabled(true);
                    primaryButton.setOnClickListener(new ActiveTripClickListener(this, 4));
                }

                // ── زر End-Early: يظهر إذا قطع السائق ≥ 40% من المسافة وسرعة أقل من 20 ──
                boolean canEndEarly = false;
                // Early end needs the normal end button to be unavailable, at least 40% of the
                // estimate covered and a known speed under 20 km/h. With a 10 km estimate, 4.5 km
                // travelled and 12 km/h it shows, while an unknown speed of -1 blocks it.
                float speed = currentSpeedKmh;
                if (!dropOffReady && progress >= 0.40d && speed >= 0f && speed < 20f) {
                    canEndEarly = true;
                }
                if (canEndEarly) {
                    secondaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setText(R.string.end_trip_early);
                    secondaryButton.setEnabled(true);
                    secondaryButton.setOnClickListener(new ActiveTripClickListener(this, 5));
                }
                break;
        }
    }
}
