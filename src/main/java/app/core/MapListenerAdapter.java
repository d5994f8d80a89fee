package app.core;

import com.ixtetro.app.ui.driver.CarpoolingDriverSetupActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ixtetro.app.ui.passenger.SuggestPlaceActivity;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;

/**
 * Follows the map's moves, by kind: 0 the carpool driver's destination marker (and the destination)
 * stays at the map's centre; 1 the passenger's pickup pin on the home screen takes the centre the user moved
 * the map to; 2 the suggest-place pin stays at the map's centre.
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
        // The map reports the app's own centring (the camera's move to the pickup, a zoom) at (0, 0), and the
        // user's drags and flings at their scroll position: only the latter place the passenger's pin.
        if (kind == 1 && event.getX() == 0 && event.getY() == 0) return false;
        moved();
        return false;
    }

    @Override
    public boolean onZoom(ZoomEvent event) {
        // A zoom keeps the pickup pin where it was.
        if (kind != 1) moved();
        return false;
    }

    void moved() {
        switch (kind) {
            case 0: {
                CarpoolingDriverSetupActivity a = (CarpoolingDriverSetupActivity) host;
                IGeoPoint center = a.mapView.getMapCenter();
                a.destLat = center.getLatitude();
                a.destLng = center.getLongitude();
                a.destMarker.setPosition(new GeoPoint(a.destLat, a.destLng));
                a.mapView.invalidate();
                break;
            }
            case 1: {
                PassengerHomeActivity a = (PassengerHomeActivity) host;
                if (a.rideState == 2) {
                    IGeoPoint center = a.mapView.getMapCenter();
                    a.mapCenterLat = center.getLatitude();
                    a.mapCenterLng = center.getLongitude();
                    a.gpsPinned = true;
                }
                break;
            }
            default: {
                SuggestPlaceActivity act = (SuggestPlaceActivity) host;
                IGeoPoint centre = act.mapView.getMapCenter();
                act.marker.setPosition(new GeoPoint(centre.getLatitude(), centre.getLongitude()));
                act.mapView.invalidate();
            }
        }
    }
}
