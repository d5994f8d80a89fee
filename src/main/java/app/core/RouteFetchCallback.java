/*
 * Takes the server's route to the current target, resets the activity's route tracker to its
 * points and redraws the route line.
 */
package app.core;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.api.ApiService;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * The road from the driver to the current target of the trip (pickup, then dropoff): the route tracker starts
 * over on it and the route line is drawn along it. Errors keep the line and tracker as they were.
 */
public final class RouteFetchCallback implements ResponseCallback {
    public final TripTrackingActivity activity;

    public RouteFetchCallback(TripTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ApiEnvelope envelope = response.raw.isSuccessful() ? (ApiEnvelope) response.body : null;
        if (envelope == null || !envelope.ok || envelope.data == null) return;
        ApiService.RouteToTarget rt = (ApiService.RouteToTarget) envelope.data;
        // Both ends are needed, because the fallback line below is built from them.
        if (rt.from == null || rt.to == null) return;
        TripTrackingActivity c = activity;
        GeoPoint from = new GeoPoint(rt.from.lat, rt.from.lng);
        GeoPoint to = new GeoPoint(rt.to.lat, rt.to.lng);
        // A geometry that is missing, empty or decodes to fewer than two points falls back to a
        // straight line from driver to target, the minimum that hasRoute accepts.
        List<GeoPoint> pts = rt.geometry != null && !rt.geometry.isEmpty() ? AppUtils.decodePolyline(rt.geometry) : null;
        if (pts == null || pts.size() < 2) {
            pts = new ArrayList<>();
            pts.add(from);
            pts.add(to);
        }
        RouteTracker tracker = c.routeTracker;
        // The list is copied, and the index and finished flag are reset, so tracking starts at the
        // first point of the new route.
        tracker.points = new ArrayList<>(pts);
        tracker.index = 0;
        tracker.finished = false;
        // The raw geometry string is kept as well, and is null when the server sent none.
        c.routeGeometryFallback = rt.geometry;
        // The same colours as the trip's own line: fainter once the passenger is on board.
        boolean inProgress = c.trip != null && "in_progress".equals(c.trip.status);
        c.drawRouteLine(from, to, inProgress ? 0x33D4AF37 : 0x66D4AF37);
        // Invalidating makes the map redraw with the new line.
        c.mapView.invalidate();
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
