package app.core;

import android.view.View;

import com.ixtetro.app.ui.chat.TripChatActivity;
import com.ixtetro.app.ui.passenger.DestinationActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

import org.osmdroid.util.BoundingBox;

import java.util.Map;

/**
 * Work handed to a screen's thread, chosen by kind: 3 the destination search for the query in payload, once the
 * user stopped typing; 9 a chat message's bubble added to the trip chat, which scrolls to it; 11 the tracking map
 * fits the bounding box in payload.
 */
public final class MapBoundsRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public MapBoundsRunnable(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                DestinationActivity act = (DestinationActivity) owner;
                String query = (String) payload;
                act.searchProgress.setVisibility(View.VISIBLE);
                ApiClient2.getService().searchPlaces(query, act.pickupLatitude, act.pickupLongitude)
                        .enqueue(new SearchTextWatcher(act, 1, query));
                break;
            }
            case 11: {
                TripTrackingActivity act = (TripTrackingActivity) owner;
                // 60 px of border keeps the markers off the screen edges.
                act.mapView.zoomToBoundingBox((BoundingBox) payload, false, 60);
                act.mapView.invalidate();
                break;
            }
            case 9: {
                TripChatActivity act = (TripChatActivity) owner;
                act.addMessageBubble((Map<String, Object>) payload);
                act.scrollView.post(new TripChatRunnable(act, 1));
            }
        }
    }
}
