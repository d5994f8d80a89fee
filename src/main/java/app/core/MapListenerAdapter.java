package app.core;

import com.ixtetro.app.ui.driver.CarpoolingDriverSetupActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ixtetro.app.ui.passenger.SuggestPlaceActivity;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Follows the map centre while the user moves the map, by kind: 0 the carpool driver's destination marker,
 * 1 the passenger's pickup pin on the home screen, 2 the marker of a suggested place.
 */
public final class MapListenerAdapter implements MapListener {
    public final Object host;
    public final int kind;

    public MapListenerAdapter(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public boolean onScroll(ScrollEvent event) {
        MapView map = event.getSource();
        IGeoPoint center = map.getMapCenter();
        switch (kind) {
            case 0: {
                CarpoolingDriverSetupActivity activity = (CarpoolingDriverSetupActivity) host;
                activity.destLat = center.getLatitude();
                activity.destLng = center.getLongitude();
                activity.destMarker.setPosition(new GeoPoint(activity.destLat, activity.destLng));
                break;
            }
            case 1: {
                PassengerHomeActivity activity = (PassengerHomeActivity) host;
                // Only a move by the user places the pin: the camera's own animation to the pickup does not.
                if (activity.rideState == 2 && !map.isAnimating()) {
                    activity.mapCenterLat = center.getLatitude();
                    activity.mapCenterLng = center.getLongitude();
                    activity.gpsPinned = true;
                }
                break;
            }
            default: {
                SuggestPlaceActivity activity = (SuggestPlaceActivity) host;
                activity.marker.setPosition(new GeoPoint(center.getLatitude(), center.getLongitude()));
                break;
            }
        }
        map.invalidate();
        return false;
    }

    @Override
    public boolean onZoom(ZoomEvent event) {
        return false;
    }
}
