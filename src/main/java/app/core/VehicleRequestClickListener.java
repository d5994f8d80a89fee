/*
 * Click handler for the vehicle request screen whose behaviour is fixed by an action code. Code 0
 * closes the screen, codes 1 to 4 pick one of four preset reasons, and any other code validates
 * the form and submits it as a high-priority ticket. Submitting needs a selected reason and
 * details of at least 5 characters. It switches on the loading state, then enqueues the request
 * with a LocationTaskDispatcher using code 1 as the response handler.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.driver.VehicleRequestActivity;

import java.util.HashMap;

public final class VehicleRequestClickListener implements View.OnClickListener {

    public final int action;
    public final VehicleRequestActivity activity;

    public VehicleRequestClickListener(VehicleRequestActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.selectReason(activity.getString(R.string.vreason_color));
                return;
            case 2:
                activity.selectReason(activity.getString(R.string.vreason_plate));
                return;
            case 3:
                activity.selectReason(activity.getString(R.string.vreason_car_change));
                return;
            case 4:
                activity.selectReason(activity.getString(R.string.vreason_other));
                return;
            default:
                // Without a chosen reason, a toast shows the reason prompt and nothing is sent.
                if (activity.selectedReason == null) {
                    Toaster.show(activity, activity.getString(R.string.vehicle_request_reason));
                    return;
                }
                String details = StringFormatter.textOf(activity.detailsInput);
                // A 4-character entry, for example, sets an error on the details input and stops.
                // Five or more characters proceed.
                if (details.length() < 5) {
                    activity.detailsInput.setError(activity.getString(R.string.error));
                    return;
                }
                String reason = activity.selectedReason;
                // Joins the subject label and the reason with an em dash, for example "label —
                // reason".
                String subject =
                        activity.getString(R.string.vehicle_request_subject)
                                + " \u2014 "
                                + reason;
                // Two lines: the reason label with the reason, then the details label with the
                // entered details.
                String message =
                        activity.getString(R.string.vehicle_request_reason)
                                + ": "
                                + reason
                                + "\n"
                                + activity.getString(R.string.vehicle_request_details)
                                + ": "
                                + details;
                // The map keys subject, message and priority form the request body passed to
                // createTicket.
                HashMap<String, Object> body = new HashMap<>();
                body.put("subject", subject);
                body.put("message", message);
                body.put("priority", "high");
                // Loading is switched on before enqueue. enqueue returns immediately, and the
                // outcome goes to the dispatcher.
                activity.setLoading(true);
                RetrofitClient.api()
                        .createTicket(body)
                        .enqueue(
                                new LocationTaskDispatcher(
                                        1, activity));
                return;
        }
    }
}
