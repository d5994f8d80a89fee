/*
 * Turns a route-to-target response into points for the activity's route tracker and traveled-path
 * drawing. Only a successful HTTP response whose envelope is ok and carries data with both
 * endpoints is used. Failures and all other responses are ignored.
 */
package app.core;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.api.ApiService;
import com.ixtetro.app.ui.driver.ActiveTripActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * Callback for a successful route-to-target fetch.
 *
 * <p>When the backend returns a geometry it is preferred over a straight line
 * between the two coordinates. Otherwise, a straight-line fallback is drawn.
 */
public final class RouteToTargetCallback implements ResponseCallback {
    public final ActiveTripActivity activity;

    public RouteToTargetCallback(ActiveTripActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable th) {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (response.raw.isSuccessful()) {
            Object responseBody = response.body;
            // Treats an envelope with ok false the same as a missing body by replacing it with
            // null.
            if (responseBody != null && (responseBody = ((ApiEnvelope) responseBody).ok ? ((ApiEnvelope) responseBody).data : null) != null) {
                ApiService.RouteToTarget rt = (ApiService.RouteToTarget) responseBody;
                if (rt.from != null && rt.to != null) {
                    List<GeoPoint> pts;
                    RouteTracker routeTracker;
                    String geom = rt.geometry;
                    // An empty geometry string counts as missing and falls back to the two
                    // endpoints.
                    if (geom != null && !geom.isEmpty()) {
                        pts = AppUtils.decodePolyline(rt.geometry);
                    } else {
                        pts = Arrays.asList(new GeoPoint[]{new GeoPoint(rt.from.lat.doubleValue(), rt.from.lng.doubleValue()), new GeoPoint(rt.to.lat.doubleValue(), rt.to.lng.doubleValue())});
                    }
                    routeTracker = activity.routeTracker;
                    if (pts != null) {
                        // The tracker takes a copy and restarts from the first point only when
                        // there are at least two points. A single point, or a null result from
                        // decoding, clears its points.
                        if (pts.size() >= 2) {
                            routeTracker.points = new ArrayList<>(pts);
                            routeTracker.index = 0;
                            routeTracker.finished = false;
                        } else {
                            routeTracker.points = null;
                        }
                    } else {
                        routeTracker.points = null;
                    }
                    // Called with whatever pts holds, even when the tracker has just been cleared.
                    activity.drawTraveledPath(pts);
                }
            }
        }
    }
}
