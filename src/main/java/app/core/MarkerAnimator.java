/*
 * Moves an osmdroid marker along a straight line in latitude and longitude, driven by a linear
 * ValueAnimator that runs from 0 to 1. animateTo first cancels any glide still running, so each
 * new target starts from wherever the marker stands at that moment. On every frame it sets the
 * position, tells the listener and redraws the map.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/** Glides a map marker from where it is to a new position over the given time. */
public final class MarkerAnimator {
    public final Marker marker;
    public final MapView mapView;
    /** Told of every position the marker passes. */
    public TrackerListener listener;
    private ValueAnimator animator;

    public MarkerAnimator(Marker marker, MapView mapView) {
        this.marker = marker;
        this.mapView = mapView;
    }

    public void animateTo(GeoPoint target, long durationMs) {
        stop();
        // A marker with no position yet has no start point to blend from, so it jumps straight to
        // the target without animating.
        final GeoPoint from = marker.getPosition();
        if (from == null) {
            marker.setPosition(target);
            mapView.invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float t = a.getAnimatedFraction();
            // Each axis is blended separately: from (31.0, 35.0) to (32.0, 36.0) at t = 0.25 gives
            // (31.25, 35.25).
            GeoPoint p = new GeoPoint(from.getLatitude() + (target.getLatitude() - from.getLatitude()) * t,
                    from.getLongitude() + (target.getLongitude() - from.getLongitude()) * t);
            marker.setPosition(p);
            if (listener != null) listener.onMarkerMoved(p);
            mapView.invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
