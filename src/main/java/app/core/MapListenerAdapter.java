package app.core;

import com.ixtetro.app.ui.driver.CarpoolingDriverSetupActivity;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.util.GeoPoint;

/**
 * Map moves, by kind: 0 carpool driver setup, where the destination marker follows the map's centre.
 */
public final class MapListenerAdapter implements MapListener {
    public final Object host;
    public final int kind;

    public MapListenerAdapter(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final boolean onScroll(ScrollEvent event) {
        switch (kind) {
            default:
                CarpoolingDriverSetupActivity a = (CarpoolingDriverSetupActivity) host;
                IGeoPoint center = a.mapView.getMapCenter();
                a.destLat = center.getLatitude();
                a.destLng = center.getLongitude();
                a.destMarker.setPosition(new GeoPoint(a.destLat, a.destLng));
                a.mapView.invalidate();
                return true;
        }
    }

    @Override
    public final boolean onZoom(ZoomEvent event) {
        return false;
    }
}
