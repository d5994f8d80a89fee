/*
 * Checks the support message typed in a trip-history dialog and, if it is long enough, builds a
 * ticket and sends it through the API's createTicket call. The ticket has a subject naming the
 * trip, a body that adds trip details after a separator, and the chosen priority. The dialog is
 * handed to DialogResultCallback along with the request.
 */
package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.ralvitec.jo.R;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.ui.passenger.TripHistoryActivity;

import java.util.HashMap;

public final class SupportTicketClickListener implements View.OnClickListener {
    public final TripHistoryActivity activity;
    public final AlertDialog callback;
    public final EditText editText;
    public final Spinner prioritySpinner;
    public final String[] priorities;
    public final Trip trip;

    public SupportTicketClickListener(TripHistoryActivity tripHistoryActivity, EditText editText, Spinner spinner, String[] priorities, Trip trip, AlertDialog alertDialogWrapper) {
        this.activity = tripHistoryActivity;
        this.editText = editText;
        this.prioritySpinner = spinner;
        this.priorities = priorities;
        this.trip = trip;
        this.callback = alertDialogWrapper;
    }

    @Override
    public final void onClick(View view) {
        TripHistoryActivity tripHistoryActivity = this.activity;
        tripHistoryActivity.getClass();
        String message = StringFormatter.textOf(editText);
        // Shorter messages mark the field with an error and send nothing; four characters fail and
        // five pass.
        if (message.length() < 5) {
            editText.setError(tripHistoryActivity.getString(R.string.error));
            return;
        }
        int selectedItemPosition = this.prioritySpinner.getSelectedItemPosition();
        // The spinner position indexes priorities directly, so the spinner's entries must be in
        // the same order as this array.
        String priority = this.priorities[selectedItemPosition];
        String tripCode = trip.tripCode;
        // Trips without a code fall back to their id, so id 57 gives #57.
        if (tripCode == null) {
            tripCode = "#" + trip.id;
        }
        String subject = tripHistoryActivity.getString(R.string.support_trip_subject) + " " + tripCode;
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        sb.append("\n\n———\n");
        sb.append(tripHistoryActivity.getString(R.string.trip_code));
        sb.append(": ");
        sb.append(tripCode);
        String driverName = trip.driverName;
        // The driver line needs a non-empty name, while the address lines only need a non-null
        // value.
        if (driverName != null && !driverName.isEmpty()) {
            sb.append("\n");
            sb.append(tripHistoryActivity.getString(R.string.driver));
            sb.append(": ");
            sb.append(trip.driverName);
        }
        if (trip.pickupAddress != null) {
            sb.append("\n📍 ");
            sb.append(trip.pickupAddress);
        }
        if (trip.dropoffAddress != null) {
            sb.append("\n🏁 ");
            sb.append(trip.dropoffAddress);
        }
        HashMap map = new HashMap();
        // The request body is a plain map with subject, message and priority keys.
        map.put("subject", subject);
        map.put("message", sb.toString());
        map.put("priority", priority);
        RetrofitClient.getApi().createTicket(map).enqueue(new DialogResultCallback(tripHistoryActivity, this.callback, 19, false));
    }
}
