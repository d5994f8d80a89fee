/*
 * Acts both as the click listener of the bookings screen and as the callback of the start-ride
 * request it sends. After a successful start it shows a toast and enqueues the active-ride fetch,
 * which a ContentHolder of kind 18 receives. A failure or refusal hides the progress and shows a
 * message.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.driver.CarpoolingBookingsActivity;

/**
 * The carpool bookings screen's buttons: 0 closes it, 1 starts the active ride. The start request's
 * answer comes back to the same listener: a toast, and the bookings reload.
 */
public final class BookingsClickListener implements View.OnClickListener, ResponseCallback {
    public final CarpoolingBookingsActivity activity;
    public final int action;

    public BookingsClickListener(CarpoolingBookingsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        CarpoolingBookingsActivity a = this.activity;
        switch (action) {
            case 0:
                a.finish();
                break;
            // Any action other than 0 means start.
            default:
                // The ride's id arrives with the bookings; before that there is nothing to start.
                if (a.rideId < 0) return;
                // The progress stays visible until onResponse or onFailure hides it.
                a.progressView.setVisibility(View.VISIBLE);
                RetrofitClient.getService().carpoolingStartRide(a.rideId).enqueue(this);
                break;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        CarpoolingBookingsActivity a = this.activity;
        // The progress is hidden first in every outcome; on success it is shown again for the
        // follow-up fetch.
        a.progressView.setVisibility(View.GONE);
        ApiEnvelope env = (ApiEnvelope) response.body;
        // Three conditions must all hold: an HTTP success, a parsed body and the envelope's ok
        // flag. A 2xx answer with ok false still counts as a refusal.
        if (response.raw.isSuccessful() && env != null && env.ok) {
            Toaster.show(a, a.getString(R.string.carpool_ride_started));
            a.progressView.setVisibility(View.VISIBLE);
            RetrofitClient.getService().carpoolingActiveRide().enqueue(new ContentHolder(18, a));
            return;
        }
        // Both refusals and unparsed bodies end up here.
        Toaster.show(a, ApiEnvelope.errorText(a, env));
    }

    @Override
    public final void onFailure(Throwable t) {
        activity.progressView.setVisibility(View.GONE);
        Toaster.show(activity, activity.getString(R.string.error_no_internet));
    }
}
