/*
 * Follows a driver setting up a carpool ride on the setup screen. It searches a destination, sets
 * seats, price and radius with seek bars, and activates once a description is entered. A second
 * screen reads the active ride back from the server, and cancelling from the first screen marks
 * the ride cancelled. The origin comes from the driver service's static last location, set before
 * launch.
 */
package com.ixtetro.app.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.driver.CarpoolingDriverSetupActivity;
import com.ralvitec.jo.R;
import com.ralvitec.stub.Store;

import java.util.Map;

import org.junit.Test;

public class CarpoolingDriverSetupTest extends CarpoolTest {
    @Test
    public void aDriverActivatesARideThatComesBackAndCancelsIt() {
        signIn(2);
        // Set before launch, so the screen takes this fix as the ride's origin.
        DriverOnlineService.lastLocation = at(ABDALI_LAT, ABDALI_LNG);
        CarpoolingDriverSetupActivity act = launch(CarpoolingDriverSetupActivity.class);
        await(() -> act.progressView.getVisibility() == View.GONE);
        assertEquals("⭕ التوصيلة غير نشطة", text(act.statusText));

        act.destSearchInput.setText("Irbid");
        act.destSearchButton.performClick();
        // The search replaces the typed query with the found place's name, and the destination
        // coordinates are set from it.
        await(() -> text(act.destSearchInput).equals("إربد"));
        idleFor(2000);
        assertEquals(IRBID_LAT, act.destLat, 1e-3);
        // Seat progress 2 shows 3 seats and radius progress 14 shows 15 km, one more than the
        // progress. Price progress 4 shows 2.5 per seat.
        act.seekSeats.setProgress(2);
        act.seekPrice.setProgress(4);
        act.seekRadius.setProgress(14);
        assertEquals("3 مقاعد", text(act.seatsText));
        assertEquals("2.5 دينار/مقعد", text(act.priceText));
        assertEquals("15 كم", text(act.radiusText));

        // Activating without a description is refused with a toast, and nothing is stored.
        act.activateButton.performClick();
        assertTrue(toast().startsWith("أدخل وصف الرحلة"));
        ((android.widget.EditText) act.findViewById(R.id.etRideDescription)).setText("من العبدلي إلى إربد");
        act.activateButton.performClick();
        await(() -> text(act.statusText).equals("✅ التوصيلة نشطة"));
        // Only this ride exists, so it is the first row.
        Map<String, Object> ride = rows("carpool_rides").get(0);
        assertEquals(3, Store.toInt(ride.get("seats_total")));
        assertEquals(2.5, (Double) ride.get("price_per_seat"), 1e-9);
        assertEquals(15.0, (Double) ride.get("radius_km"), 1e-9);
        assertEquals(ABDALI_LAT, (Double) ride.get("origin_lat"), 1e-9);
        assertEquals("إربد", ride.get("dest_address"));

        // A new screen loads the active ride from the server and shows the bookings button.
        CarpoolingDriverSetupActivity again = launch(CarpoolingDriverSetupActivity.class);
        await(() -> again.progressView.getVisibility() == View.GONE);
        assertEquals("✅ التوصيلة نشطة", text(again.statusText));
        assertEquals(View.VISIBLE, again.viewBookingsButton.getVisibility());

        // Cancelling from the first screen resets its status and marks the server row cancelled.
        act.cancelButton.performClick();
        await(() -> text(act.statusText).equals("⭕ التوصيلة غير نشطة"));
        assertEquals("cancelled", field("carpool_rides", id(ride), "status"));
    }
}
