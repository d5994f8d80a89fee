/*
 * Runs one of three camera tasks on a LocationOverlayController, chosen by mode. Mode 0 only
 * cancels a pending reset. Mode 1 handles a scheduled reset firing: it restores the saved zoom and
 * centre unless the user is interacting. Any other mode ends an interaction: it first frames the
 * trip in the active activity, then restores the saved view and reports that tracking has resumed.
 */
package app.core;

import com.ixtetro.app.ui.driver.ActiveTripActivity;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

/**
 * Runnable wrapper around {@link LocationOverlayController} task entry-points;
 * the mode selects which one runs.
 */
public final class MapTaskRunnable implements Runnable {
    public final int mode;
    public final LocationOverlayController owner;

    public MapTaskRunnable(LocationOverlayController controller, int mode) {
        this.mode = mode;
        this.owner = controller;
    }

    @Override
    public final void run() {
        LocationOverlayController controller = owner;
        switch (mode) {
            default:
                // Does nothing unless an interaction is under way, so repeated runs after the
                // first have no effect.
                if (controller.interacting) {
                    TrackerListener listener = controller.interactionListener;
                    if (listener != null) {
                        ActiveTripActivity activity = listener.activity;
                        if (activity.trip != null) {
                            GeoPoint position = null;
                            Marker marker = activity.driverMarker;
                            if (marker != null) {
                                position = marker.getPosition();
                            }
                            if (position != null) {
                                // For "accepted" or "arrived" it frames the driver and the pickup
                                // point, and for "in_progress" the driver and the drop-off. Any
                                // other status, or a missing driver position, leaves the view
                                // alone.
                                if (!"accepted".equals(activity.trip.status) && !"arrived".equals(activity.trip.status)) {
                                    if ("in_progress".equals(activity.trip.status)) {
                                        activity.zoomToPoints(position, new GeoPoint(activity.trip.dropoffLat, activity.trip.dropoffLng));
                                    }
                                } else {
                                    activity.zoomToPoints(position, new GeoPoint(activity.trip.pickupLat, activity.trip.pickupLng));
                                }
                            }
                        }
                    }
                    // Clearing the flag before cancelReset and the restore means a later mode 1
                    // run sees no interaction in progress.
                    controller.interacting = false;
                    controller.cancelReset();
                    controller.zoom = controller.restoreZoom;
                    controller.center = controller.restoreCenter;
                    // Here the restored position is applied only while following; mode 1 applies
                    // it unconditionally.
                    if (controller.following) {
                        controller.applyPosition();
                    }
                    TrackerListener c = controller.listener;
                    if (c != null) {
                        c.onTrackingChanged(true);
                    }
                }
                break;

            case 0:
                controller.cancelReset();
                break;

            case 1:
                // Cleared before the check, so the pending flag is dropped even when an ongoing
                // interaction blocks the restore.
                controller.resetPending = false;
                if (!controller.interacting) {
                    controller.cancelReset();
                    controller.zoom = controller.restoreZoom;
                    controller.center = controller.restoreCenter;
                    controller.applyPosition();
                    TrackerListener c = controller.listener;
                    if (c != null) {
                        c.onTrackingChanged(true);
                    }
                }
                break;
        }
    }
}
