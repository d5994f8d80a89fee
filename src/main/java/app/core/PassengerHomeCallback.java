/*
 * Handles the answers to the passenger home screen's calls, with the kind fixed at construction. A
 * failed HTTP status, a missing body or an envelope that is not ok all reduce to null data, so
 * each branch only has to check its data. Kind 0 opens tracking or rating for the newest trip,
 * kind 1 fills the current-location text, and any other kind chooses which carpool screen to open.
 */
package app.core;

import android.content.Intent;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.PlaceSuggestion;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.ui.passenger.CarpoolingPassengerBookingsActivity;
import com.ixtetro.app.ui.passenger.CarpoolingSearchActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ixtetro.app.ui.passenger.RatingActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

import java.util.List;
import java.util.Map;

/**
 * Answers of the passenger home screen's calls, by kind: 0 the latest trip (resume its tracking, or rate it),
 * 1 the address of the current position, 2 the carpool bookings (open them, or the carpool search).
 */
public final class PassengerHomeCallback implements ResponseCallback {
    public final PassengerHomeActivity activity;
    public final int kind;

    public PassengerHomeCallback(PassengerHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ApiEnvelope envelope = response.raw.isSuccessful() ? (ApiEnvelope) response.body : null;
        Object data = envelope != null && envelope.ok ? envelope.data : null;
        switch (kind) {
            case 0: {
                // Only the first list element is examined; an empty or non-list answer leaves the
                // home screen as it is.
                if (!(data instanceof List) || ((List) data).isEmpty()) return;
                Trip trip = (Trip) ((List) data).get(0);
                // A trip still searching or under way is tracked again; a finished one the passenger has not
                // rated yet (on the server or on this device) opens the rating screen.
                if ("requested".equals(trip.status) || TripTrackingActivity.isActiveStatus(trip.status)) {
                    open(TripTrackingActivity.class, trip.id);
                } else if (("completed".equals(trip.status) || "completed_early".equals(trip.status)) && trip.driverRating == null
                        && AppUtils.getPrefs().getInt("last_rated_trip", 0) != trip.id) {
                    // With 57 stored locally, a completed trip 57 without a driver rating opens
                    // nothing, while trip 58 opens the rating screen.
                    open(RatingActivity.class, trip.id);
                }
                return;
            }
            case 1: {
                if (data == null) return;
                PlaceSuggestion place = (PlaceSuggestion) data;
                // The display name comes first and the short name is the fallback; with neither,
                // the text keeps what it already showed.
                String address = place.displayName != null ? place.displayName : place.name;
                if (address != null) activity.currentLocationText.setText(address);
                return;
            }
            default: {
                // Any booking still pending or confirmed leads to the bookings screen. A failed or
                // non-list answer, an empty list, or only other statuses opens the search instead.
                boolean live = false;
                if (data instanceof List) {
                    for (Object item : (List) data) {
                        Object status = ((Map) item).get("status");
                        if ("pending".equals(status) || "confirmed".equals(status)) live = true;
                    }
                }
                activity.startActivity(new Intent(activity, live ? CarpoolingPassengerBookingsActivity.class : CarpoolingSearchActivity.class));
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        // The latest trip and the address are only extras of the home screen; carpooling still opens its search.
        if (kind == 2) activity.startActivity(new Intent(activity, CarpoolingSearchActivity.class));
    }

    private void open(Class<?> screen, int tripId) {
        Intent intent = new Intent(activity, screen);
        // Both target screens receive the trip id as an int extra.
        intent.putExtra("trip_id", tripId);
        activity.startActivity(intent);
    }
}
