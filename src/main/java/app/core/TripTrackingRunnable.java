/*
 * Deferred action for the trip tracking screen that reads the activity's state at the moment it
 * runs. Depending on the action code, it builds and sends an urgent support ticket, asks the
 * server to cancel the trip or stop early, or closes the screen. Each network call gets a
 * TripTrackingCallback whose mode tells it which reply it is handling: 2 for the ticket, 0 for
 * cancel, 1 for early stop.
 */
package app.core;

import com.ralvitec.jo.R;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

import java.util.HashMap;

public final class TripTrackingRunnable implements Action {
    public final int action;
    public final TripTrackingActivity activity;

    /**
     * action selects it: 0 sends an emergency ticket, 1 cancels the trip, 2 closes the screen,
     * and anything else asks for an early stop.
     */
    public TripTrackingRunnable(TripTrackingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Emergency support ticket with the trip code and last known location
                StringBuilder sb = new StringBuilder();
                sb.append(activity.getString(R.string.emergency_message_intro));
                Trip trip = activity.trip;
                // Without a trip or a trip code, the trip line is left out but the ticket is still
                // sent.
                if (trip != null && trip.tripCode != null) {
                    sb.append("\nTrip: ");
                    sb.append(activity.trip.tripCode);
                }
                Double pickupLat = activity.pickupLat;
                // Both coordinates are required, and if either is missing the no-location text is
                // used instead. With 31.9539 and 35.9106, the first line reads 31.953900,
                // 35.910600 in the default locale's number format, while the map link uses each
                // Double's plain toString.
                if (pickupLat != null && activity.pickupLng != null) {
                    sb.append("\n");
                    sb.append(activity.getString(R.string.emergency_location));
                    sb.append(": ");
                    sb.append(String.format("%.6f, %.6f", pickupLat, activity.pickupLng));
                    sb.append("\nhttps://www.google.com/maps?q=");
                    sb.append(activity.pickupLat);
                    sb.append(",");
                    sb.append(activity.pickupLng);
                } else {
                    sb.append("\n");
                    sb.append(activity.getString(R.string.emergency_no_location));
                }
                HashMap ticket = new HashMap();
                ticket.put("subject", activity.getString(R.string.emergency_subject));
                ticket.put("message", sb.toString());
                ticket.put("priority", "urgent");
                // The button is disabled before the request goes out, so further taps cannot queue
                // a second ticket, and nothing in this class turns it back on.
                activity.emergencyButton.setEnabled(false);
                RetrofitClient.getApi().createTicket(ticket).enqueue(new TripTrackingCallback(activity, 2));
                return;
            case 1:
                HashMap cancelBody = new HashMap();
                cancelBody.put("reason", "Passenger cancelled from app");
                // Requires a loaded trip, because trip.id is read with no null check.
                RetrofitClient.getApi().passengerCancelTrip(activity.trip.id, cancelBody).enqueue(new TripTrackingCallback(activity, 0));
                return;
            case 2:
                activity.finish();
                return;
            default:
                HashMap stopBody = new HashMap();
                stopBody.put("reason", "Passenger asked to stop here");
                // Same precondition as cancel: activity.trip must be set before this runs.
                RetrofitClient.getApi().requestEarlyStop(activity.trip.id, stopBody).enqueue(new TripTrackingCallback(activity, 1));
                return;
        }
    }
}
