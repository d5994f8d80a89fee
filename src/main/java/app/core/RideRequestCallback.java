/*
 * Takes the answer to a ride request sent from the tracking screen: a valid trip is stored on the
 * activity, its room is joined and its state drawn, and any error puts the request controls back.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.Trip;
import com.ixtetro.app.service.TripWebSocketService;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

/**
 * The answer to a ride request: the screen follows the new trip (its WebSocket room, its state, and, while the
 * trip goes on, the background service that keeps its events coming); a refusal gives the request button back.
 */
public final class RideRequestCallback implements ResponseCallback {
    public final TripTrackingActivity activity;

    public RideRequestCallback(TripTrackingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        TripTrackingActivity c = activity;
        // A non-successful status is treated like a missing envelope, so both go through restore
        // with the same error text.
        ApiEnvelope envelope = response.raw.isSuccessful() ? (ApiEnvelope) response.body : null;
        if (envelope == null || !envelope.ok || envelope.data == null) {
            restore(ApiEnvelope.errorText(c, envelope));
            return;
        }
        Trip trip = (Trip) envelope.data;
        c.tripId = trip.id;
        c.requestMode = false;
        WebSocketManager.getInstance().joinTrip(trip.id);
        // A request already over when answered (no driver to offer it to) needs no service.
        if ("requested".equals(trip.status) || TripTrackingActivity.isActiveStatus(trip.status)) {
            Intent service = new Intent(c, TripWebSocketService.class);
            service.putExtra("trip_id", trip.id);
            ContextCompat.startForegroundService(c, service);
        }
        TripTrackingActivity.applyTrip(c, trip);
    }

    @Override
    public void onFailure(Throwable t) {
        restore(activity.getString(R.string.error_no_internet));
    }

    /**
     * Returns the request screen to its state before sending: the button is enabled with its
     * request label, the options are shown again, then the message appears.
     */
    private void restore(String message) {
        TripTrackingActivity c = activity;
        c.primaryButton.setEnabled(true);
        c.primaryButton.setText(R.string.request_ride);
        // The coupon box shows when there is a coupon or a positive wallet balance; for example,
        // no coupons and a balance of 0 hide it, while a balance of 2.5 shows it.
        c.couponBox.setVisibility(c.coupons.isEmpty() && c.walletBalance <= 0 ? View.GONE : View.VISIBLE);
        // The ride mode and gender choices come back only when durationHours is zero or less;
        // restore never hides them.
        if (c.durationHours <= 0) {
            c.rideModeBox.setVisibility(View.VISIBLE);
            c.genderBox.setVisibility(View.VISIBLE);
        }
        Toaster.show(c, message);
    }
}
