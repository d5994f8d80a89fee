/*
 * Covers a passenger cancelling an accepted trip while the driver is online and the trip screen is
 * open. The screen must close, and a full-screen cancel alert must be posted on its own channel
 * with a custom sound. The online service must also be told that no trip is active. The driver's
 * subscription to the trip is awaited before the cancel is posted, so the event has a receiver.
 */
package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.driver.ActiveTripActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TripCancelledTest extends DriverTest {
    @Test
    public void thePassengerCancelsTheDriverIsAlertedAndTheTripScreenCloses() throws Exception {
        int tripId = id(trip("accepted"));
        // The online service is started with DRIVER_ONLINE_START before the trip screen opens, so
        // it is running when the SET_TRIP checked at the end is sent.
        DriverOnlineService svc = Robolectric.buildService(DriverOnlineService.class,
                new Intent().setAction("com.ixtetro.app.DRIVER_ONLINE_START")).create().startCommand(0, 1).get();
        ActiveTripActivity a = ActiveTripTest.open(tripId);
        await(() -> subscribed(2, tripId));

        // The cancel is posted as user 1, the passenger. The driver's screen learns of it only
        // through the subscription awaited above.
        postAs(1, "trips/" + tripId + "/cancel", "{\"reason\":\"تأخر\"}");
        await(a::isFinishing);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The alert is looked up by tag "trip.cancelled" and id tripId + 5000; for example, trip
        // 12 gives id 5012.
        Notification alert = shadowOf(nm).getNotification("trip.cancelled", tripId + 5000);
        assertNotNull(alert.fullScreenIntent);
        assertEquals("android.resource://com.ralvitec.jo/2131755008", alert.sound.toString());
        assertEquals("ralvitec_cancel_v1", alert.getChannelId());
        assertEquals("android.resource://com.ralvitec.jo/2131755008", nm.getNotificationChannel("ralvitec_cancel_v1").getSound().toString());
        // The last SET_TRIP started for the online service carries trip_id 0, which clears the
        // trip. The default of -1 makes a missing extra fail the check.
        assertEquals(0, startedService("com.ixtetro.app.SET_TRIP").getIntExtra("trip_id", -1));
    }
}
