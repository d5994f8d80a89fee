package app.core;

import android.view.View;

import com.ixtetro.app.ui.passenger.DestinationActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

import org.osmdroid.util.BoundingBox;

/**
 * A deferred step of a screen, chosen by kind; host and payload have the types that kind casts them to.
 * 3: the destination search for the query in payload, once the user stopped typing. 11: the tracking map fits
 * the bounding box in payload.
 */
public final class MapBoundsRunnable implements Runnable {
    public final Object host;
    public final int kind;
    public final Object payload;

    public MapBoundsRunnable(Object host, int kind, Object payload) {
        this.host = host;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                DestinationActivity activity = (DestinationActivity) host;
                String query = (String) payload;
                activity.searchProgress.setVisibility(View.VISIBLE);
                ApiClient2.getService().searchPlaces(query, activity.pickupLatitude, activity.pickupLongitude)
                        .enqueue(new SearchTextWatcher(activity, 1, query));
                break;
            }
            case 11: {
                TripTrackingActivity activity = (TripTrackingActivity) host;
                // 60 px of border keeps the markers off the screen edges.
                activity.mapView.zoomToBoundingBox((BoundingBox) payload, false, 60);
                activity.mapView.invalidate();
                break;
            }
        }
    }
}
