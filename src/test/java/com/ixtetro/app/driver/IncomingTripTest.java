package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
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
    static final String REQUEST = "{\"pickup_lat\":31.9539,\"pickup_lng\":35.9106,\"pickup_address\":\"العبدلي\",\"dropoff_lat\":31.977,"
            + "\"dropoff_lng\":35.843,\"dropoff_address\":\"سيتي مول\",\"ride_mode\":\"drift\"}";

    static void online(int driverId) {
        synchronized (stub) {
            Map<String, Object> d = stub.store.find("users", driverId);
            d.put("driver_is_online", true);
            d.put("lat", 31.9600);
            d.put("lng", 35.9100);
        }
    }

    /** The passenger's request; the trip's id. */
    static int request() throws Exception {
        Map<String, Object> answer = postAs(1, "trips/create", REQUEST);
        return Store.i(((Map<?, ?>) answer.get("data")).get("id"));
    }

    @Test
    public void anOfferShowsItsTripCountsDownAndAcceptOpensTheTrip() throws Exception {
        online(2);
        Robolectric.buildActivity(DriverHomeActivity.class).setup();
        awaitSocket(2);
        int tripId = request();
        Intent offer = awaitStarted(IncomingTripActivity.class);
        IncomingTripActivity a = Robolectric.buildActivity(IncomingTripActivity.class, offer).setup().get();
        double fare = Store.d(field("trips", tripId, "estimated_fare"));
        assertEquals(a.getString(R.string.jod_format, fare), a.fareView.getText().toString());
        assertTrue(a.distanceView.getText().toString().contains(a.getString(R.string.distance_to_passenger)));
        assertEquals(field("trips", tripId, "pickup_address"), a.pickupView.getText().toString());
        assertEquals(field("trips", tripId, "dropoff_address"), a.dropoffView.getText().toString());
        assertEquals(View.VISIBLE, a.rideModeBadge.getVisibility());
        assertEquals(a.getString(R.string.mode_drift), a.rideModeLabel.getText().toString());
        // The seconds left of the offer's 15 (it has been running since the server sent it).
        int left = Integer.parseInt(a.countdownLabel.getText().toString());
        assertTrue(left > 5 && left <= 15);
        idleFor(2000);
        assertEquals(String.valueOf(left - 2), a.countdownLabel.getText().toString());

        a.acceptButton.performClick();
        Intent trip = awaitStarted(ActiveTripActivity.class);
        assertEquals(tripId, trip.getIntExtra("trip_id", 0));
        assertEquals("accepted", field("trips", tripId, "status"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void declineTellsTheServerAndCloses() throws Exception {
        online(2);
        int tripId = request();
        IncomingTripActivity a = Robolectric.buildActivity(IncomingTripActivity.class, offerIntent(tripId, 15)).setup().get();
        a.declineButton.performClick();
        await(a::isFinishing);
        assertEquals(Arrays.asList(2), field("trips", tripId, "declined_by"));
        assertEquals("no_drivers_found", field("trips", tripId, "status"));
    }

    @Test
    public void theOfferClosesWhenItsTimeRunsOut() throws Exception {
        online(2);
        int tripId = request();
        IncomingTripActivity a = Robolectric.buildActivity(IncomingTripActivity.class, offerIntent(tripId, 5)).setup().get();
        idleFor(5000);
        await(a::isFinishing);
        assertEquals(Arrays.asList(2), field("trips", tripId, "declined_by"));
    }

    @Test
    public void theOfferClosesWhenAnotherDriverTakesIt() throws Exception {
        online(2);
        online(4);
        int tripId = request();
        IncomingTripActivity a = Robolectric.buildActivity(IncomingTripActivity.class, offerIntent(tripId, 15)).setup().get();
        awaitSocket(2);
        postAs(4, "driver/trips/" + tripId + "/accept", "{}");
        await(a::isFinishing);
        assertEquals(4, Store.i(field("trips", tripId, "driver_id")));
    }

    @Test
    public void theOfferNotificationsAcceptClosesThePromptAndOpensTheTrip() throws Exception {
        online(2);
        int tripId = request();
        DriverOnlineService svc = Robolectric.buildService(DriverOnlineService.class).create().get();
        svc.onWsEvent("trip.offered", new JSONObject(offerPayload(tripId, 15)));
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(5002);
        assertEquals(2, n.actions.length);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        IncomingTripActivity prompt = Robolectric.buildActivity(IncomingTripActivity.class, awaitStarted(IncomingTripActivity.class)).setup().get();

        svc.onStartCommand(shadowOf(n.actions[0].actionIntent).getSavedIntent(), 0, 2);
        await(prompt::isFinishing);
        assertEquals(null, prompt.player);
        Intent trip = awaitStarted(ActiveTripActivity.class);
        assertEquals(tripId, trip.getIntExtra("trip_id", 0));
        assertEquals("accepted", field("trips", tripId, "status"));
        assertEquals(null, shadowOf(nm).getNotification(5002));
    }

    /** What the server pushed to driver 2 with the offer, as the service hands it on. */
    static String offerPayload(int tripId, int ttl) {
        synchronized (stub) {
            return "{\"trip\":" + stub.GSON.toJson(stub.store.find("trips", tripId)) + ",\"distance_to_pickup_km\":0.7,\"ttl_sec\":" + ttl + "}";
        }
    }

    static Intent offerIntent(int tripId, int ttl) throws Exception {
        JSONObject payload = new JSONObject(offerPayload(tripId, ttl));
        JSONObject trip = payload.getJSONObject("trip").put("distance_to_pickup_km", 0.7);
        return new Intent(RuntimeEnvironment.getApplication(), IncomingTripActivity.class)
                .putExtra("trip_json", trip.toString()).putExtra("ttl_sec", ttl);
    }
}
