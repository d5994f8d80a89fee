/*
 * Handles the offer screen's two buttons by kind. Accept stops the countdown, the sound and the
 * notification, locks both buttons and sends the accept request with DialogBuilder as its
 * callback. Decline hands over to the screen's own declineTrip.
 */
package app.core;

import android.view.View;

import com.ixtetro.app.ui.driver.IncomingTripActivity;

/** The incoming trip's buttons: 0 accepts the offer, 1 declines it. */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                IncomingTripActivity a = (IncomingTripActivity) target;
                // Guards against a second tap while the first accept is still in flight.
                if (a.tripTaken) return;
                // Marked like a decline so that the countdown cannot decline it meanwhile.
                a.tripTaken = true;
                a.releasePlayer();
                if (a.countdownTimer != null) a.countdownTimer.cancel();
                TripNotifier.clear(a);
                // Both buttons are disabled so that neither can send a second request.
                a.acceptButton.setEnabled(false);
                a.declineButton.setEnabled(false);
                RetrofitClient.getApi().acceptTrip(a.trip.id).enqueue(new DialogBuilder(a, a.trip.id, 4));
                break;
            }
            case 1:
                ((IncomingTripActivity) target).declineTrip();
                break;
        }
    }
}
