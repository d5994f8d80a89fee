/*
 * Tests how a driver receives a trip offer: the prompt's contents and countdown, and accepting,
 * declining, timing out and losing the trip to another driver. It also tests accepting from the
 * offer notification. One test goes end to end: the driver is online, the service is connected,
 * and the passenger's request makes the server push the offer. The others skip the connection by
 * handing the service the offer event built from the stored trip. In every case the service posts
 * notification 5002 and starts the prompt, and each way of closing the prompt must remove that
 * notification.
 */
package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.driver.ActiveTripActivity;
import com.ixtetro.app.ui.driver.DriverHomeActivity;
import com.ixtetro.app.ui.driver.IncomingTripActivity;
import com.ralvitec.jo.R;
import com.ralvitec.stub.Store;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class IncomingTripTest extends DriverTest {
    /**
     * The passenger's trip request: pickup at Abdali, a dropoff, and the drift ride mode that the
     * prompt's badge shows.
     */
    static final String REQUEST = "{\"pickup_lat\":31.9539,\"pickup_lng\":35.9106,\"pickup_address\":\"العبدلي\",\"dropoff_lat\":31.977,"
            + "\"dropoff_lng\":35.843,\"dropoff_address\":\"سيتي مول\",\"ride_mode\":\"drift\"}";

    /** The driver takes offers, 700 m from the pickup. */
    static void nearby(int driverId) {
        // Sets the driver online and puts them at 31.9600, 35.9100. That is about 0.0061° of
        // latitude (about 680 m) and 0.0006° of longitude (about 60 m) from the pickup, so roughly
        // 700 m away.
        online(driverId);
        set("users", driverId, "lat", 31.9600);
        set("users", driverId, "lng", 35.9100);
    }

    /** The passenger's request; the trip's id. */
    static int request() throws Exception {
        // Passenger 1 creates the trip, and the new trip's id is read from the answer's data
        // object.
        Map<String, Object> answer = postAs(1, "trips/create", REQUEST);
        return Store.toInt(((Map<?, ?>) answer.get("data")).get("id"));
    }

    /** The offer's notification (the online service's), once there is one. */
    static Notification offerNotification() {
        // null while no offer notification is posted, which the tests use to check that it was
        // removed.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(5002);
    }

    /** The offer as the online service hears it: its notification posted and its prompt opened. */
    static IncomingTripActivity offered(int tripId, int ttl) throws Exception {
        // A freshly created service receives the event directly, as if the socket had delivered
        // it, so no connection is needed.
        Robolectric.buildService(DriverOnlineService.class).create().get().onWsEvent("trip.offered", new JSONObject(offerPayload(tripId, ttl)));
        assertNotNull(offerNotification());
        return launch(IncomingTripActivity.class, started(IncomingTripActivity.class));
    }

    @Test
    public void anOfferShowsItsTripCountsDownAndAcceptOpensTheTrip() throws Exception {
        nearby(2);
        launch(DriverHomeActivity.class);
        Robolectric.buildService(DriverOnlineService.class).create().startCommand(0, 1);
        // Waits for driver 2's connection so that the request below reaches the driver as a pushed
        // offer.
        await(() -> connected(2));
        int tripId = request();
        IncomingTripActivity a = launch(IncomingTripActivity.class, started(IncomingTripActivity.class));
        assertNotNull(offerNotification());
        double fare = Store.toDouble(field("trips", tripId, "estimated_fare"));
        assertEquals(a.getString(R.string.jod_format, fare), a.fareView.getText().toString());
        assertTrue(a.distanceView.getText().toString().contains(a.getString(R.string.distance_to_passenger)));
        assertEquals(field("trips", tripId, "pickup_address"), a.pickupView.getText().toString());
        assertEquals(field("trips", tripId, "dropoff_address"), a.dropoffView.getText().toString());
        assertEquals(View.VISIBLE, a.rideModeBadge.getVisibility());
        assertEquals(a.getString(R.string.mode_drift), a.rideModeLabel.getText().toString());
        // The seconds left of the offer's 15 (it has been running since the server sent it).
        int left = Integer.parseInt(a.countdownLabel.getText().toString());
        // The countdown starts from 15, but some time has passed since the server sent it, so only
        // a range is checked.
        assertTrue(left > 5 && left <= 15);
        idleFor(2000);
        // Two seconds of idle time take exactly 2 off the shown countdown.
        assertEquals(String.valueOf(left - 2), a.countdownLabel.getText().toString());

        a.acceptButton.performClick();
        // Accepting removes the offer notification at once, before the trip screen is checked.
        assertNull(offerNotification());
        Intent trip = started(ActiveTripActivity.class);
        assertEquals(tripId, trip.getIntExtra("trip_id", 0));
        assertEquals("accepted", field("trips", tripId, "status"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void declineTellsTheServerAndCloses() throws Exception {
        nearby(2);
        int tripId = request();
        IncomingTripActivity a = offered(tripId, 15);
        a.declineButton.performClick();
        await(a::isFinishing);
        assertNull(offerNotification());
        // The decline is recorded under driver 2; with no other nearby driver, the trip ends as
        // no_drivers_found.
        assertEquals(Arrays.asList(2), field("trips", tripId, "declined_by"));
        assertEquals("no_drivers_found", field("trips", tripId, "status"));
    }

    @Test
    public void theOfferClosesWhenItsTimeRunsOut() throws Exception {
        nearby(2);
        int tripId = request();
        IncomingTripActivity a = offered(tripId, 5);
        // With a 5-second offer, five seconds of idle time let it expire; the expiry is then
        // recorded as a decline by driver 2.
        idleFor(5000);
        await(a::isFinishing);
        assertNull(offerNotification());
        assertEquals(Arrays.asList(2), field("trips", tripId, "declined_by"));
    }

    @Test
    public void theOfferClosesWhenAnotherDriverTakesIt() throws Exception {
        nearby(2);
        // A second nearby driver (4) is there to take the trip while driver 2's prompt is open.
        nearby(4);
        int tripId = request();
        IncomingTripActivity a = offered(tripId, 15);
        // Driver 2 must be connected to hear that the trip was taken.
        await(() -> connected(2));
        // Driver 4 accepts through the server; driver 2's prompt closes in response.
        postAs(4, "driver/trips/" + tripId + "/accept", "{}");
        await(a::isFinishing);
        assertNull(offerNotification());
        assertEquals(4, Store.toInt(field("trips", tripId, "driver_id")));
    }

    @Test
    public void theOfferNotificationsAcceptClosesThePromptAndOpensTheTrip() throws Exception {
        nearby(2);
        int tripId = request();
        DriverOnlineService svc = Robolectric.buildService(DriverOnlineService.class).create().get();
        svc.onWsEvent("trip.offered", new JSONObject(offerPayload(tripId, 15)));
        Notification n = offerNotification();
        assertEquals(2, n.actions.length);
        // The offer notification is ongoing and carries two actions.
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        IncomingTripActivity prompt = launch(IncomingTripActivity.class, started(IncomingTripActivity.class));

        // The first action's intent is accept, delivered to the service as a start command.
        svc.onStartCommand(shadowOf(n.actions[0].actionIntent).getSavedIntent(), 0, 2);
        await(prompt::isFinishing);
        // Once the prompt has finished, its player is null.
        assertEquals(null, prompt.player);
        Intent trip = started(ActiveTripActivity.class);
        assertEquals(tripId, trip.getIntExtra("trip_id", 0));
        assertEquals("accepted", field("trips", tripId, "status"));
        assertNull(offerNotification());
    }

    /** What the server pushed to driver 2 with the offer, as the service hands it on. */
    static String offerPayload(int tripId, int ttl) {
        synchronized (stub) {
            // The trip is read from the store under the stub lock; the distance is fixed at 0.7
            // km, and ttl sets the offer's seconds.
            return "{\"trip\":" + stub.GSON.toJson(stub.store.find("trips", tripId)) + ",\"distance_to_pickup_km\":0.7,\"ttl_sec\":" + ttl + "}";
        }
    }
}
