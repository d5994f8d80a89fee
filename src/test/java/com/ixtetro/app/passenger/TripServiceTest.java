/*
 * Runs TripWebSocketService for a requested ride and follows it through the driver's steps. The
 * service goes into the foreground at once with its own notification. It posts a status
 * notification for acceptance and for the start while staying alive, and it stops itself and
 * leaves the foreground when the trip ends.
 */
package com.ixtetro.app.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.ixtetro.app.service.TripWebSocketService;
import com.ralvitec.jo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class TripServiceTest extends PassengerTest {
    @Test
    public void theServiceFollowsTheTripInTheForegroundUntilItEnds() throws Exception {
        signIn();
        int id = requestRide();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripWebSocketService.class).putExtra("trip_id", id);
        // create followed by startCommand(0, 1) delivers the intent carrying the trip id, as
        // starting the service would.
        ServiceController<TripWebSocketService> controller = Robolectric.buildService(TripWebSocketService.class, intent).create().startCommand(0, 1);
        TripWebSocketService service = controller.get();
        // 4001 is the id of the service's foreground notification.
        assertEquals(4001, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(string(R.string.trip_service_title),
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle().toString());
        // Driver steps are posted only after the service is subscribed to the trip; otherwise
        // their events would be missed.
        await(() -> subscribed(1, id));

        drive(id, "accept");
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Status notifications are matched by their text, whatever their id.
        await(() -> shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> string(R.string.trip_accepted).equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        assertFalse(shadowOf(service).isStoppedBySelf());
        drive(id, "arrived", "start");
        await(() -> shadowOf(nm).getAllNotifications().stream()
                .anyMatch(n -> string(R.string.trip_started_notif).equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        assertFalse(shadowOf(service).isStoppedBySelf());
        // The end step makes the service stop itself and remove its foreground notification.
        drive(id, "end");
        await(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
