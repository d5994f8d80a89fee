/*
 * Base of the passenger tests. It signs the passenger in, creates a ride through the server API
 * and replays the driver's steps, so each test can start from a chosen trip state. requestRide
 * returns the id that drive and track then take.
 */
package com.ixtetro.app.passenger;

import android.Manifest;
import android.content.Intent;

import com.ixtetro.app.AppTest;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;
import com.ralvitec.stub.Store;

import java.util.Map;

/** Helpers of the passenger's tests: passenger 1 (سارة) signed in, driver 2 (خالد) online, a requested ride. */
abstract class PassengerTest extends AppTest {
    /** Passenger 1 signed in, with location and notifications allowed. */
    static void signIn() {
        signIn(1);
        // Notifications are granted along with location, so the screens can post them without
        // asking.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    /** A ride from Abdali to City Mall requested by passenger 1 and offered to driver 2 (online at Abdali); its id. */
    static int requestRide() throws Exception {
        online(2);
        Map<String, Object> answer = postAs(1, "trips/create", "{\"pickup_lat\":31.9627,\"pickup_lng\":35.9094,\"dropoff_lat\":31.9785,\"dropoff_lng\":35.833,\"ride_mode\":\"normal\"}");
        // The new trip's id is read from data.id of the server's reply.
        return Store.toInt(((Map<?, ?>) answer.get("data")).get("id"));
    }

    /** Driver 2's steps on the trip (accept, arrived, start, end, decline...), straight to the server. */
    static void drive(int tripId, String... steps) throws Exception {
        // Each step posts an empty JSON body to driver/trips/{id}/{step} as user 2, in the order
        // given. For example, drive(5, "accept", "arrived") posts to …/5/accept and then to
        // …/5/arrived.
        for (String step : steps) postAs(2, "driver/trips/" + tripId + "/" + step, "{}");
    }

    /**
     * Opens the tracking screen on an existing trip through its trip_id extra.
     */
    static TripTrackingActivity track(int tripId) {
        return launch(TripTrackingActivity.class, new Intent().putExtra("trip_id", tripId));
    }
}
