/*
 * Covers the passenger home screen. It shows the current fix with its looked-up address, and asks
 * for location before requesting updates. The pickup pin must be dragged before the destination
 * screen opens. An hourly drift ride is priced by hours, and launching the app resumes an active
 * trip or its pending rating. Events pushed over the passenger's socket are also handled. Fixes
 * are injected with fix, and the screen each action starts is read with started and compared by
 * class name through screen.
 */
package com.ixtetro.app.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.ixtetro.app.ui.ModeSelectActivity;
import com.ixtetro.app.ui.passenger.DestinationActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ixtetro.app.ui.passenger.RatingActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;
import com.ralvitec.jo.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.core.AppUtils;

public class HomeTest extends PassengerTest {
    @Test
    public void thePositionIsShownWithItsAddress() {
        signIn();
        PassengerHomeActivity home = launch(PassengerHomeActivity.class);
        // The address text comes from a lookup made after the fix, so it is awaited rather than
        // asserted at once.
        fix(home, 31.9627, 35.9094, 0f);
        await(() -> "العبدلي، عمّان".equals(home.currentLocationText.getText().toString()));
        assertEquals(31.9627, home.locationMarker.getPosition().getLatitude(), 1e-9);
        // The marker is both moved to the fix and added to the map's overlays.
        assertTrue(home.mapView.getOverlays().contains(home.locationMarker));

        home.menuButton.performClick();
        // The menu button leads to the mode selection screen.
        assertEquals(ModeSelectActivity.class.getName(), screen(started()));
    }

    @Test
    public void grantingLocationStartsTheUpdates() {
        // signIn(1) on its own grants no location permission, so the screen has to ask for it.
        signIn(1);
        PassengerHomeActivity home = launch(PassengerHomeActivity.class);
        // 1001 is the request code of the screen's location request; the result below must use the
        // same code.
        assertEquals(1001, shadowOf(home).getLastRequestedPermission().requestCode);
        LocationManager lm = home.getSystemService(LocationManager.class);
        // Before the grant, no GPS updates are requested.
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        grant(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Granting does not call the activity back, so the result is delivered by hand, and the
        // updates start from there.
        home.onRequestPermissionsResult(1001, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void thePickupPinMustBeMovedBeforeChoosingTheDestination() {
        signIn();
        PassengerHomeActivity home = launch(PassengerHomeActivity.class);
        fix(home, 31.9627, 35.9094, 0f);
        // The first tap only shows the pickup pin over the map.
        home.goButton.performClick();
        assertEquals(View.VISIBLE, home.gpsPinContainer.getVisibility());
        // After two seconds with the map unmoved, a second tap is refused with a toast, and no
        // screen opens.
        idleFor(2000);
        home.goButton.performClick();
        assertEquals(string(R.string.move_pin_first), toast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // Scrolling the map by 120, -90 pixels moves its centre, and that centre becomes the
        // pickup passed on.
        home.mapView.scrollBy(120, -90);
        home.goButton.performClick();
        Intent next = started();
        assertEquals(DestinationActivity.class.getName(), screen(next));
        assertTrue(next.getBooleanExtra("from_pin", false));
        assertEquals(home.mapView.getMapCenter().getLatitude(), next.getDoubleExtra("pickup_lat", 0), 1e-9);
        // The pickup differs from the fix by more than 1e-4 degrees, so it is the map centre and
        // not the GPS fix that is used.
        assertTrue(Math.abs(next.getDoubleExtra("pickup_lat", 0) - 31.9627) > 1e-4);
        // Leaving for the destination hides the pin again.
        assertEquals(View.GONE, home.gpsPinContainer.getVisibility());
    }

    @Test
    public void anHourlyDriftRideCostsTheHourlyRateTimesTheHours() throws Exception {
        signIn();
        online(2);
        PassengerHomeActivity home = launch(PassengerHomeActivity.class);
        home.driftButton.performClick();
        // With no fix yet, the drift button only shows the location-required toast.
        assertEquals(string(R.string.location_permission_required), toast());

        fix(home, 31.9627, 35.9094, 0f);
        home.driftButton.performClick();
        // Clicking the duration option found by its text sets selectedDuration to 3. Confirming
        // then starts the trip screen with ride_mode "drift" and duration_hours 3.
        find(dialog().getWindow().getDecorView(), TextView.class, v -> text(v).equals("٣ ساعات")).performClick();
        assertEquals(3, home.selectedDuration);
        confirm();
        Intent next = started();
        assertEquals("drift", next.getStringExtra("ride_mode"));
        assertEquals(3, next.getIntExtra("duration_hours", 0));

        TripTrackingActivity t = launch(TripTrackingActivity.class, next);
        await(() -> t.primaryButton.isEnabled());
        // 24.0 for 3 hours gives 8.0 an hour, so the fare is rate × hours, as the test name
        // states.
        assertEquals(string(R.string.jod_format, 24.0), t.fareValue.getText().toString());
        assertEquals("3 ساعة", t.durationValue.getText().toString());
        // The ride-mode box stays hidden for a ride that arrives already set to drift.
        assertEquals(View.GONE, t.rideModeBox.getVisibility());
        t.primaryButton.performClick();
        await(() -> t.tripId > 0);
        // The created trip stores both the 3 hours and the same 24.0 fare shown on screen.
        assertEquals(3, field("trips", t.tripId, "duration_hours"));
        assertEquals(24.0, field("trips", t.tripId, "estimated_fare"));
    }

    @Test
    public void openingTheAppResumesTheActiveTripOrItsRating() throws Exception {
        signIn();
        int id = requestRide();
        // An accepted trip makes the home screen hand over to tracking straight away, passing the
        // trip id.
        drive(id, "accept");
        launch(PassengerHomeActivity.class);
        Intent next = started();
        assertEquals(TripTrackingActivity.class.getName(), screen(next));
        assertEquals(id, next.getIntExtra("trip_id", 0));

        set("trips", id, "status", "completed");
        launch(PassengerHomeActivity.class);
        // Once the trip is completed and not yet rated, a launch goes to the rating screen
        // instead.
        assertEquals(RatingActivity.class.getName(), screen(started()));

        // Storing the trip id as last_rated_trip marks it as rated, so the third launch must start
        // no screen.
        AppUtils.getPrefs().edit().putInt("last_rated_trip", id).commit();
        PassengerHomeActivity rated = launch(PassengerHomeActivity.class);
        awaitAnswers();
        assertEquals(null, shadowOf(rated).getNextStartedActivity());
    }

    @Test
    public void pushedEventsOpenTheTripAndPostAnnouncements() {
        signIn();
        launch(PassengerHomeActivity.class);
        // Events are pushed only after user 1's socket is connected; before that they would have
        // no receiver.
        await(() -> connected(1));
        Map<String, Object> accepted = new LinkedHashMap<>();
        accepted.put("trip_id", 42);
        synchronized (stub) {
            stub.sockets.push(1, "trip.accepted", accepted);
        }
        // A trip.accepted event opens the trip screen for its trip_id, 42.
        assertEquals(42, started().getIntExtra("trip_id", 0));

        Map<String, Object> note = new LinkedHashMap<>();
        note.put("title", "عرض خاص");
        note.put("body", "خصم 20% اليوم");
        synchronized (stub) {
            stub.sockets.push(1, "notification", note);
        }
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // A "notification" event is posted as a system notification with id 1002, titled with the
        // event's title.
        await(() -> shadowOf(nm).getNotification(1002) != null);
        assertEquals("عرض خاص", shadowOf(shadowOf(nm).getNotification(1002)).getContentTitle().toString());
    }
}
