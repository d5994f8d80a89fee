/*
 * Dialog button handler that takes the adapter's host as the passenger bookings activity, shows
 * its progress view, and enqueues a cancel request for one booking id. The response goes to a
 * bookings callback created with mode 1.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

import com.ixtetro.app.ui.passenger.CarpoolingPassengerBookingsActivity;

/**
 * Cancels the given booking and shows the progress bar while the request runs.
 */
public final class CancelBookingClickListener implements DialogInterface.OnClickListener {

    public final MultiTypeListAdapter activityHolder;
    public final int bookingId;

    public CancelBookingClickListener(MultiTypeListAdapter activityHolder, int bookingId) {
        this.activityHolder = activityHolder;
        this.bookingId = bookingId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The host must be that activity, or the cast throws.
        CarpoolingPassengerBookingsActivity activity =
                (CarpoolingPassengerBookingsActivity) activityHolder.host;
        activity.progressView.setVisibility(View.VISIBLE);

        RetrofitClient.getService().carpoolingCancelBooking(bookingId)
                .enqueue(new CarpoolingBookingsCallback(activity, 1));
    }
}
