package app.core;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Keeps the map on the driver: each fix sets a target (position, a zoom that widens with speed and,
 * in the navigation view, the heading up) that the frame task {@code DispatchRunnable(3)} eases the
 * camera towards. Touching the map pauses it; 8 s after the finger lifts ({@code MapTaskRunnable(2)}),
 * or on recenter(), it follows again.
 */
public final class LocationOverlayController {
    private static final long RESET_DELAY_MS = 8_000;

    public final MapView mapView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean enabled, running, followEnabled, following, detached, navigating, interacting, resetPending, userDragging, hasTarget;
    public double currentLat, currentLon, currentZoom, targetLat, targetLon, targetZoom = 17.0;
    public float currentBearing, targetBearing;
    /** The camera to restore after an interaction; zoom and center are the ones in use. */
    public double zoom = 17.0, restoreZoom = 17.0;
    public GeoPoint center, restoreCenter;
    public TrackerListener listener, interactionListener;
    public ActiveTripCallback followCallback;
    private final DispatchRunnable frameTask = new DispatchRunnable(3, this);
    private final MapTaskRunnable endInteractionTask = new MapTaskRunnable(this, 2);

    @SuppressLint("ClickableViewAccessibility")
    public LocationOverlayController(MapView mapView) {
        this.mapView = mapView;
        currentZoom = mapView.getZoomLevelDouble();
        mapView.setOnTouchListener((v, event) -> {
            onTouch(event.getActionMasked());
            return false;
        });
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        followEnabled = enabled && !detached;
        following = followEnabled;
        if (enabled && !running) {
            running = true;
            handler.post(frameTask);
        }
    }

    /** A new fix: bearing in degrees (or -1), speed in km/h (or -1). */
    public void update(GeoPoint p, float bearing, float kmh) {
        targetLat = p.getLatitude();
        targetLon = p.getLongitude();
        targetZoom = kmh < 30 ? 17.0 : kmh < 60 ? 16.5 : kmh < 90 ? 16.0 : 15.5;
        if (navigating && bearing >= 0) targetBearing = -bearing;
        if (!hasTarget) {
            currentLat = targetLat;
            currentLon = targetLon;
            hasTarget = true;
        }
        restoreCenter = p;
        restoreZoom = targetZoom;
        if (!interacting) {
            center = p;
            zoom = targetZoom;
        }
    }

    public void updateLocation(GeoPoint p, float bearing, float kmh) {
        update(p, bearing, kmh);
    }

    void onTouch(int action) {
        if (!enabled) return;
        if (action == MotionEvent.ACTION_DOWN) {
            userDragging = true;
            interacting = true;
            detached = true;
            cancelReset();
            notifyFollow(false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            userDragging = false;
            resetPending = true;
            handler.postDelayed(endInteractionTask, RESET_DELAY_MS);
        }
    }

    /** Ends the easing: the camera state jumps to the target. */
    public void stopAnimation() {
        currentLat = targetLat;
        currentLon = targetLon;
        currentZoom = targetZoom;
        currentBearing = targetBearing;
    }

    /** Follows again at once, ending any interaction. */
    public void recenter() {
        followEnabled = enabled;
        following = enabled;
        if (interacting) {
            endInteractionTask.run();
        } else {
            cancelReset();
            applyPosition();
        }
    }

    /** Turns the map so that the heading points up (the navigation view). */
    public void applyNavigationView() {
        if (hasTarget) mapView.setMapOrientation(targetBearing, false);
    }

    public void cancelReset() {
        resetPending = false;
        handler.removeCallbacks(endInteractionTask);
    }

    /** Moves the camera to the followed position and lets the frame task keep it there. */
    public void applyPosition() {
        detached = false;
        interacting = false;
        followEnabled = enabled;
        following = enabled;
        if (center != null) {
            mapView.getController().setZoom(zoom);
            mapView.getController().setCenter(center);
            currentLat = center.getLatitude();
            currentLon = center.getLongitude();
            currentZoom = zoom;
        }
        notifyFollow(following);
    }

    void notifyFollow(boolean follow) {
        if (listener != null) listener.onTrackingChanged(follow);
        if (followCallback != null) followCallback.onFollowChanged(follow);
    }

    public void destroy() {
        running = false;
        enabled = false;
        handler.removeCallbacksAndMessages(null);
        mapView.setOnTouchListener(null);
    }
}
