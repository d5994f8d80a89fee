package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.ixtetro.app.ui.driver.ActiveTripActivity;
import com.ixtetro.app.ui.driver.OfflineTripActivity;
import com.ralvitec.jo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OfflineTripTest extends DriverTest {
    @Test
    public void aStreetHailTripStartsAndRunsAsAnActiveTrip() {
        synchronized (stub) {
            driver().put("driver_is_online", true);
            driver().put("lat", PICKUP_LAT);
            driver().put("lng", PICKUP_LNG);
        }
        OfflineTripActivity a = Robolectric.buildActivity(OfflineTripActivity.class).setup().get();
        a.startButton.performClick();
        assertNotNull(a.pickupInput.getError());
        synchronized (stub) {
            assertEquals(0, stub.store.table("trips").size());
        }

        a.pickupInput.setText("الدوار السابع");
        a.dropoffInput.setText("جامعة عمّان");
        a.modeGroup.check(R.id.rbSpeed);
        a.startButton.performClick();
        Intent opened = awaitStarted(ActiveTripActivity.class);
        int tripId = opened.getIntExtra("trip_id", 0);
        assertEquals(true, opened.getBooleanExtra("is_offline", false));
        assertEquals("in_progress", field("trips", tripId, "status"));
        assertEquals("speed", field("trips", tripId, "ride_mode"));
        assertEquals("الدوار السابع", field("trips", tripId, "pickup_address"));

        ActiveTripActivity trip = Robolectric.buildActivity(ActiveTripActivity.class, opened).setup().get();
        await(() -> trip.trip != null);
        assertEquals(View.VISIBLE, trip.primaryButton.getVisibility());
        assertEquals(trip.getString(R.string.end_trip), trip.primaryButton.getText().toString());
    }
}
