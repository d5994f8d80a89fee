/*
 * Keeps the trip screen's recenter button and its camera target in step with the map's follow
 * state.
 */
package app.core;

import android.view.View;

import com.ixtetro.app.ui.driver.ActiveTripActivity;

import org.osmdroid.util.GeoPoint;

/**
 * The active trip's map listener: shows the recenter button while the map does not follow the car,
 * and while it follows keeps the camera target on the gliding car marker.
 */
public final class TrackerListener {
    public final ActiveTripActivity activity;

    public TrackerListener(ActiveTripActivity activity) {
        this.activity = activity;
    }

    public void onTrackingChanged(boolean following) {
        // The button is hidden while the map follows the car and shown otherwise; nothing happens
        // when there is no button.
        if (activity.recenterButton != null) activity.recenterButton.setVisibility(following ? View.GONE : View.VISIBLE);
    }

    public void onFollowChanged(boolean following) {
        // Has the same effect as onTrackingChanged.
        onTrackingChanged(following);
    }

    void onMarkerMoved(GeoPoint p) {
        LocationOverlayController c = activity.followController;
        // The target is updated only while following and while the user is not touching the map,
        // so a manual pan is not overridden.
        if (c != null && c.following && !c.interacting) {
            c.targetLat = p.getLatitude();
            c.targetLon = p.getLongitude();
        }
    }
}
