package com.ixtetro.app.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        driverOnline();
        int id = requestRide();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripWebSocketService.class).putExtra("trip_id", id);
        ServiceController<TripWebSocketService> controller = Robolectric.buildService(TripWebSocketService.class, intent).create().startCommand(0, 1);
        TripWebSocketService service = controller.get();
        assertEquals(4001, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(string(R.string.trip_service_title),
                shadowOf(shadowOf(service).getLastForegroundNotification()).getContentTitle().toString());
        await(() -> stub.sockets.subscribed(1, id));

        postAs(2, "driver/trips/" + id + "/accept", "{}");
        idle(100);
        assertFalse(shadowOf(service).isStoppedBySelf());
        postAs(2, "driver/trips/" + id + "/arrived", "{}");
        postAs(2, "driver/trips/" + id + "/start", "{}");
        await(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }
}
