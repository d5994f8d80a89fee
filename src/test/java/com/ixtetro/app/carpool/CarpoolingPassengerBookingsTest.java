/*
 * Tests a passenger's carpool bookings screen against the stub server's store, seeded through the
 * shared carpool helpers. The first test covers the whole life of a confirmed booking: its row
 * details, calling the driver, cancelling it and opening a new search. The second checks that the
 * server refuses a cancellation once the driver has started the ride. Both tests first wait for
 * the progress view to hide, because the list fills asynchronously. They then read results both
 * from the screen and from the store's rows.
 */
package com.ixtetro.app.carpool;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixtetro.app.ui.passenger.CarpoolingPassengerBookingsActivity;
import com.ixtetro.app.ui.passenger.CarpoolingSearchActivity;
import com.ralvitec.jo.R;
import com.ralvitec.stub.Store;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CarpoolingPassengerBookingsTest extends CarpoolTest {
    @Test
    public void thePassengerCallsTheDriverCancelsAConfirmedBookingAndSearchesAgain() throws Exception {
        signIn(1);
        Map<String, Object> ride = ride(ABDALI_LAT, ABDALI_LNG, IRBID_LAT, IRBID_LNG, 4, 10);
        // The seat count booked here (2) is what the later seat assertions rely on: the ride's 4
        // seats drop to 2 and come back to 4 on cancellation.
        book(1, ride, 2, 31.97, 35.90);
        // A second, pending booking makes two rows; the test expects it at position 0 and the
        // confirmed one at position 1.
        insert("carpool_bookings", "ride_id", ride.get("id"), "passenger_id", 1, "seats_booked", 1, "total_price", 1.5, "status", "pending");

        CarpoolingPassengerBookingsActivity act = launch(CarpoolingPassengerBookingsActivity.class);
        await(() -> act.progressView.getVisibility() == View.GONE);
        assertEquals(2, act.adapter.getItemCount());
        assertEquals("⏳ بانتظار", text(row(act.bookingsList, 0), R.id.tvStatus));
        View confirmed = row(act.bookingsList, 1);
        assertEquals("✅ مؤكد", text(confirmed, R.id.tvStatus));
        assertEquals("خالد يوسف", text(confirmed, R.id.tvDriverName));
        // The confirmed booking's two seats give the expected total of 3.0.
        assertEquals("3.0 دينار", text(confirmed, R.id.tvTotal));
        assertEquals("إربد", text(confirmed, R.id.tvDest));
        confirmed.findViewById(R.id.btnCallDriver).performClick();
        Intent dial = started();
        assertEquals("tel:0790000002", dial.getDataString());

        confirmed.findViewById(R.id.btnCancelBooking).performClick();
        // Accepts the cancellation's confirmation dialog; without it nothing is sent.
        confirm();
        // Both conditions are needed: the count drops before the reload finishes and the progress
        // view hides.
        await(() -> act.adapter.getItemCount() == 1 && act.progressView.getVisibility() == View.GONE);
        assertEquals("✅ تم إلغاء الحجز", toast());
        // Cancelling hands the booking's 2 seats back, so seats_available returns from 2 to the
        // ride's full 4.
        assertEquals(4, Store.toInt(field("carpool_rides", id(ride), "seats_available")));

        act.findViewById(R.id.btnSearchNew).performClick();
        started(CarpoolingSearchActivity.class);
    }

    @Test
    public void aBookingCannotBeCancelledOnceTheRideHasStarted() throws Exception {
        signIn(1);
        Map<String, Object> ride = ride(ABDALI_LAT, ABDALI_LNG, IRBID_LAT, IRBID_LNG, 4, 10);
        book(1, ride, 2, 31.97, 35.90);
        // Driver 2 starts the ride through the server before the screen opens, so the booking is
        // already on a started ride when the passenger tries to cancel.
        postAs(2, "carpooling/rides/" + id(ride) + "/start", "{}");
        CarpoolingPassengerBookingsActivity act = launch(CarpoolingPassengerBookingsActivity.class);
        await(() -> act.progressView.getVisibility() == View.GONE);
        row(act.bookingsList, 0).findViewById(R.id.btnCancelBooking).performClick();
        confirm();
        // The refusal shows only as the generic unexpected-error toast, so the test waits for that
        // text rather than a specific message.
        await(() -> act.getString(R.string.error_unexpected).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Booking id 1 is the one made by book(), the only booking in this test, and it must stay
        // confirmed.
        assertEquals("confirmed", field("carpool_bookings", 1, "status"));
        // The seats stay at 4 minus the 2 booked, proving the refused cancellation changed
        // nothing.
        assertEquals(2, Store.toInt(field("carpool_rides", id(ride), "seats_available")));
    }
}
