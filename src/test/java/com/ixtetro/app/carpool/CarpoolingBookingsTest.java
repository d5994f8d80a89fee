/*
 * Follows one ride from the driver's side. Two passengers book through the server, and the
 * driver's online service turns the first booking into a notification. The bookings screen lists
 * them in pickup order with seat counts and a call button. A cancellation refreshes the list, and
 * Start moves the ride to started. The driver service must be connected before the first booking,
 * or the notification check would wait for nothing.
 */
package com.ixtetro.app.carpool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.driver.CarpoolingBookingsActivity;
import com.ralvitec.jo.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CarpoolingBookingsTest extends CarpoolTest {
    @Test
    public void theDriverSeesBookingsInPickupOrderIsNotifiedAndStartsTheRide() throws Exception {
        signIn(2);
        Map<String, Object> ride = ride(ABDALI_LAT, ABDALI_LNG, IRBID_LAT, IRBID_LNG, 4, 10);
        Robolectric.buildService(DriverOnlineService.class).create().startCommand(0, 1);
        await(() -> connected(2));
        // Passenger 1 books 2 of the 4 seats, leaving 2.
        book(1, ride, 2, 31.99, 35.88);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification's id is derived from the ride's id plus 6000.
        int notificationId = id(ride) + 6000;
        await(() -> shadowOf(nm).getNotification(notificationId) != null);
        assertEquals("راكب جديد — المقاعد المتبقية: 2",
                String.valueOf(shadowOf(nm).getNotification(notificationId).extras.getCharSequence(Notification.EXTRA_TEXT)));
        book(3, ride, 1, 31.965, 35.91);

        CarpoolingBookingsActivity act = launch(CarpoolingBookingsActivity.class);
        await(() -> act.progressView.getVisibility() == View.GONE);
        // Two seats plus one seat make 3 booked of 4.
        assertEquals("3/4 محجوز", text(act.seatsInfo));
        assertEquals("🚌 من العبدلي إلى إربد", text(act.rideDescription));
        View first = row(act.bookingsList, 0);
        // The first row is passenger 3's booking, not the earlier one, because its pickup point is
        // closer to the Abdali origin.
        assertEquals("#1", text(first, R.id.tvOrder));
        assertEquals("عمر حسن", text(first, R.id.tvPassengerName));
        assertEquals("1 مقعد", text(first, R.id.tvSeats));
        assertEquals("2 مقاعد", text(row(act.bookingsList, 1), R.id.tvSeats));
        first.findViewById(R.id.btnCallPassenger).performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button dials the passenger's phone and doesn't place the call.
        assertEquals("tel:0790000003", dial.getDataString());

        // This cancels the first booking, the two-seat one.
        postAs(1, "carpooling/bookings/1/cancel", "{}");
        // Time is advanced 30 seconds before the test waits for the screen to reflect the
        // cancellation.
        idleFor(30_000);
        // Three booked minus the two cancelled seats leaves 1 of 4.
        await(() -> text(act.seatsInfo).equals("1/4 محجوز"));
        assertEquals(1, act.adapter.getItemCount());

        act.findViewById(R.id.btnStartRide).performClick();
        await(() -> "started".equals(field("carpool_rides", id(ride), "status")));
    }
}
