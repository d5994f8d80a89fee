package app.core;

import com.ixtetro.app.ui.passenger.SuggestPlaceActivity;

import org.osmdroid.events.MapListener;
import org.osmdroid.events.ScrollEvent;
import org.osmdroid.events.ZoomEvent;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;

/** Follows the map's moves, by kind: 2 the suggest-place pin stays at the map's centre. */
public final class MapListenerAdapter implements MapListener {
    public final Object host;
    public final int kind;

    public MapListenerAdapter(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public boolean onScroll(ScrollEvent event) {
        moved();
        return false;
    }

    @Override
    public boolean onZoom(ZoomEvent event) {
        moved();
        return false;
    }

    void moved() {
        switch (kind) {
            default: {
                SuggestPlaceActivity act = (SuggestPlaceActivity) host;
                IGeoPoint centre = act.mapView.getMapCenter();
                act.marker.setPosition(new GeoPoint(centre.getLatitude(), centre.getLongitude()));
                act.mapView.invalidate();
            }
        }
    }
}
