/*
 * Shared setup for the carpool tests. `ride` inserts an active ride for driver 2 straight into the
 * stub server. `book` posts a booking as a passenger. `open` launches a screen after granting
 * location permission and setting the device's last GPS fix. The place constants give the seed's
 * origin and destination.
 */
package com.ixtetro.app.carpool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;

import com.ixtetro.app.AppTest;

import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the carpool tests: rides and bookings, the device's last known position. */
abstract class CarpoolTest extends AppTest {
    /** Places of the seed: Abdali and Irbid. */
    static final double ABDALI_LAT = 31.9627, ABDALI_LNG = 35.9094, IRBID_LAT = 32.5556, IRBID_LNG = 35.85;

    /** An active ride of driver 2 (خالد, plate 12-34567) to the given destination. */
    static Map<String, Object> ride(double oLat, double oLng, double dLat, double dLng, int seats, double radiusKm) {
        // Available seats start equal to the total, so the ride begins with no bookings.
        return insert("carpool_rides", "driver_id", 2, "driver_name", "خالد يوسف", "driver_phone", "0790000002",
                "plate_number", "12-34567", "driver_rating", 4.8, "origin_lat", oLat, "origin_lng", oLng, "dest_lat", dLat,
                "dest_lng", dLng, "dest_address", "إربد", "seats_total", seats, "seats_available", seats, "price_per_seat", 1.5,
                "radius_km", radiusKm, "description", "من العبدلي إلى إربد", "status", "active");
    }

    /** A booking of a passenger's device, straight to the server. */
    static void book(int passengerId, Map<String, Object> ride, int seats, double lat, double lng) throws Exception {
        // The JSON body is built by concatenation, so the numbers appear in Java's default
        // `toString` form.
        postAs(passengerId, "carpooling/rides/" + id(ride) + "/book", "{\"seats\":" + seats + ",\"pickup_lat\":" + lat + ",\"pickup_lng\":" + lng + "}");
    }

    static Location at(double lat, double lng) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /** A screen opened on a device whose last known GPS fix is the given one, with the permission to read it. */
    static <T extends Activity> T open(Class<T> screen, double lat, double lng) {
        ActivityController<T> controller = Robolectric.buildActivity(screen);
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        // `controller.get()` gives the screen before it is created, so the permission and the fix
        // are in place when it first reads the location.
        shadowOf(controller.get().getSystemService(LocationManager.class)).setLastKnownLocation("gps", at(lat, lng));
        return launch(controller);
    }
}
