/*
 * Handles two kinds of click, with the three stored objects cast according to kind. Kind 0 checks
 * a cancel reason typed into a dialog and sends the driver's cancel request for the active trip.
 * Every other kind marks a tapped notification as read on the server. Both paths hand the reply to
 * a callback object built with the activity and a mode number.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.NotificationsActivity;
import com.ixtetro.app.ui.driver.ActiveTripActivity;

import java.util.HashMap;
import java.util.Map;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public final Object extra;

    public ClickHandler(Object receiver, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        int notificationId = 0;
        switch (this.kind) {
            case 0:
                ActiveTripActivity activeTripActivity = (ActiveTripActivity) receiver;
                EditText editText = (EditText) argument;
                AlertDialog dialog = (AlertDialog) extra;
                String reason = StringFormatter.textOf(editText);
                // A reason shorter than three characters, such as "ok", only sets an error on the
                // field; the dialog stays open and nothing is sent.
                if (reason.length() < 3) {
                    editText.setError(activeTripActivity.getString(R.string.error));
                } else {
                    // The cancel button is disabled before the request is enqueued, so it cannot
                    // start a second one; a null button is skipped.
                    View view = activeTripActivity.cancelTripButton;
                    if (view != null) {
                        view.setEnabled(false);
                    }
                    HashMap<String, Object> body = new HashMap<>();
                    body.put("reason", reason);
                    // The reason is sent under the key "reason" with the activity's tripId, and
                    // the dialog is dismissed right after enqueueing, before any reply arrives.
                    RetrofitClient.api().driverCancelTrip(activeTripActivity.tripId, body).enqueue(new ActiveTripCallback(activeTripActivity, 2));
                    dialog.dismiss();
                    break;
                }
                break;
            default:
                TicketAdapter ticketAdapter = (TicketAdapter) receiver;
                Map notification = (Map) argument;
                NotificationHolder holder = (NotificationHolder) extra;
                Object id = notification.get("id");
                NotificationsActivity notificationsActivity = (NotificationsActivity) ticketAdapter.owner;
                // The id may be a number or a numeric string such as "12.0". A missing or
                // unparsable id leaves notificationId at 0, and nothing is sent.
                if (id instanceof Number) {
                    notificationId = ((Number) id).intValue();
                } else if (id instanceof String) {
                    try {
                        // The cast truncates, so "12.7" becomes 12.
                        notificationId = (int) Double.parseDouble((String) id);
                    } catch (Exception ignored) {
                    }
                }
                // Zero and negative ids, such as one parsed from "-3", send nothing.
                if (notificationId > 0) {
                    // Position is -1 when the holder is unbound.
                    int position = holder.getBindingAdapterPosition();
                    // The position is read at click time and handed to the callback together with
                    // the activity.
                    RetrofitClient.api().markNotificationRead(notificationId).enqueue(new DialogBuilder(notificationsActivity, position, 6));
                    break;
                }
                break;
        }
    }
}
