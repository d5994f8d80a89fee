/*
 * Tests a street-hail trip that the driver starts without a passenger's request. The offline
 * screen refuses to start without a pickup. With its fields filled, it creates the trip directly
 * as in_progress with the chosen ride mode and opens the active-trip screen flagged as offline. On
 * that screen, ending the trip is offered at once.
 */
package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.ixtetro.app.ui.driver.ActiveTripActivity;
import com.ixtetro.app.ui.driver.OfflineTripActivity;
import com.ralvitec.jo.R;

import org.junit.Test;

public class OfflineTripTest extends DriverTest {
    @Test
    public void aStreetHailTripStartsAndRunsAsAnActiveTrip() {
        // The driver is set online first.
        online(2);
        OfflineTripActivity a = launch(OfflineTripActivity.class);
        a.startButton.performClick();
        assertNotNull(a.pickupInput.getError());
        // No trip is created while the pickup is missing.
        assertEquals(0, rows("trips").size());

        a.pickupInput.setText("الدوار السابع");
        a.dropoffInput.setText("جامعة عمّان");
        a.modeGroup.check(R.id.rbSpeed);
        a.startButton.performClick();
        Intent opened = started(ActiveTripActivity.class);
        int tripId = opened.getIntExtra("trip_id", 0);
        // The offline flag comes to the trip screen as the is_offline extra.
        assertEquals(true, opened.getBooleanExtra("is_offline", false));
        // The trip is created already in progress, so the arrival and start steps are skipped.
        assertEquals("in_progress", field("trips", tripId, "status"));
        assertEquals("speed", field("trips", tripId, "ride_mode"));
        assertEquals("الدوار السابع", field("trips", tripId, "pickup_address"));

        ActiveTripActivity trip = launch(ActiveTripActivity.class, opened);
        await(() -> trip.trip != null);
        // Unlike a requested trip, which offers ending only near its dropoff, an offline trip
        // offers end trip as soon as it loads.
        assertEquals(View.VISIBLE, trip.primaryButton.getVisibility());
        assertEquals(trip.getString(R.string.end_trip), trip.primaryButton.getText().toString());
    }
}
