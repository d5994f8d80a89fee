package com.ixtetro.app.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;

import com.ixtetro.app.ui.ModeSelectActivity;
import com.ixtetro.app.ui.passenger.DestinationActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ixtetro.app.ui.passenger.RatingActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;
import com.ralvitec.jo.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.AppUtils;

public class HomeTest extends PassengerTest {
    @Test
    public void thePositionIsShownWithItsAddress() {
        signIn();
        PassengerHomeActivity home = home();
        fix(home, 31.9627, 35.9094);
        await(() -> "العبدلي، عمّان".equals(home.currentLocationText.getText().toString()));
        assertEquals(31.9627, home.locationMarker.getPosition().getLatitude(), 1e-9);
        assertTrue(home.mapView.getOverlays().contains(home.locationMarker));

        home.menuButton.performClick();
        assertEquals(ModeSelectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantingLocationStartsTheUpdates() {
        AppUtils.getPrefs().edit().putString("token", stub.store.login(1)).commit();
        PassengerHomeActivity home = home();
        assertEquals(1001, shadowOf(home).getLastRequestedPermission().requestCode);
        LocationManager lm = home.getSystemService(LocationManager.class);
        assertTrue(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        home.onRequestPermissionsResult(1001, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void thePickupPinMustBeMovedBeforeChoosingTheDestination() {
        signIn();
        PassengerHomeActivity home = home();
        fix(home, 31.9627, 35.9094);
        home.goButton.performClick();
        assertEquals(View.VISIBLE, home.gpsPinContainer.getVisibility());
        idle(2000);
        home.goButton.performClick();
        assertEquals(string(R.string.move_pin_first), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        home.mapView.scrollBy(120, -90);
        home.goButton.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DestinationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_pin", false));
        assertEquals(home.mapView.getMapCenter().getLatitude(), next.getDoubleExtra("pickup_lat", 0), 1e-9);
        assertTrue(Math.abs(next.getDoubleExtra("pickup_lat", 0) - 31.9627) > 1e-4);
        assertEquals(View.GONE, home.gpsPinContainer.getVisibility());
    }

    @Test
    public void anHourlyDriftRideCostsTheHourlyRateTimesTheHours() throws Exception {
        signIn();
        driverOnline();
        PassengerHomeActivity home = home();
        home.driftButton.performClick();
        assertEquals(string(R.string.location_permission_required), ShadowToast.getTextOfLatestToast());

        fix(home, 31.9627, 35.9094);
        home.driftButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), "٣ ساعات").performClick();
        assertEquals(3, home.selectedDuration);
        confirm();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("drift", next.getStringExtra("ride_mode"));
        assertEquals(3, next.getIntExtra("duration_hours", 0));

        TripTrackingActivity t = Robolectric.buildActivity(TripTrackingActivity.class, next).setup().get();
        await(() -> t.primaryButton.isEnabled());
        assertEquals(string(R.string.jod_format, 24.0), t.fareValue.getText().toString());
        assertEquals("3 ساعة", t.durationValue.getText().toString());
        assertEquals(View.GONE, t.rideModeBox.getVisibility());
        t.primaryButton.performClick();
        await(() -> t.tripId > 0);
        assertEquals(3, trip(t.tripId).get("duration_hours"));
        assertEquals(24.0, trip(t.tripId).get("estimated_fare"));
    }

    @Test
    public void openingTheAppResumesTheActiveTripOrItsRating() throws Exception {
        signIn();
        driverOnline();
        int id = requestRide();
        postAs(2, "driver/trips/" + id + "/accept", "{}");
        PassengerHomeActivity home = home();
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TripTrackingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("trip_id", 0));

        trip(id).put("status", "completed");
        PassengerHomeActivity again = home();
        await(() -> shadowOf(again).peekNextStartedActivity() != null);
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(RatingActivity.class.getName(), next.getComponent().getClassName());

        AppUtils.getPrefs().edit().putInt("last_rated_trip", id).commit();
        PassengerHomeActivity rated = home();
        idle(500);
        assertEquals(null, shadowOf(rated).getNextStartedActivity());
    }

    @Test
    public void pushedEventsOpenTheTripAndPostAnnouncements() {
        signIn();
        PassengerHomeActivity home = home();
        await(() -> stub.sockets.connectedUsers().contains(1));
        Map<String, Object> accepted = new LinkedHashMap<>();
        accepted.put("trip_id", 42);
        stub.sockets.push(1, "trip.accepted", accepted);
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(42, shadowOf(home).getNextStartedActivity().getIntExtra("trip_id", 0));

        Map<String, Object> note = new LinkedHashMap<>();
        note.put("title", "عرض خاص");
        note.put("body", "خصم 20% اليوم");
        stub.sockets.push(1, "notification", note);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        await(() -> shadowOf(nm).getNotification(1002) != null);
        assertEquals("عرض خاص", shadowOf(shadowOf(nm).getNotification(1002)).getContentTitle().toString());
    }
}
