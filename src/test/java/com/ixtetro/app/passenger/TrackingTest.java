/*
 * Follows a requested ride on the passenger's tracking screen as the driver's steps arrive live:
 * accept, location, arrived, start, end and decline. It also covers cancelling the search and
 * stopping the trip service, and a cancel the server refuses. Further cases are calling, messaging
 * and chatting with the driver, and an early end and SOS during the trip. tracked waits until the
 * screen has the trip and user 1 is subscribed to it, so steps posted afterwards reach the screen;
 * status waits for a given title.
 */
package com.ixtetro.app.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixtetro.app.service.TripWebSocketService;
import com.ixtetro.app.ui.chat.TripChatActivity;
import com.ixtetro.app.ui.passenger.RatingActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;
import com.ralvitec.jo.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class TrackingTest extends PassengerTest {
    /** A requested ride followed on the tracking screen, its driver online. */
    static TripTrackingActivity tracked(int id) {
        TripTrackingActivity t = track(id);
        // Both conditions are needed: the trip must be loaded and user 1 subscribed, or the
        // driver's next step could be missed.
        await(() -> t.trip != null && subscribed(1, id));
        return t;
    }

    static void status(TripTrackingActivity t, int title) {
        // Waits until the status title shows the given string resource.
        await(() -> string(title).equals(t.statusTitle.getText().toString()));
    }

    @Test
    public void theDriverComesDrivesAndEndsTheTripLive() throws Exception {
        signIn();
        int id = requestRide();
        TripTrackingActivity t = tracked(id);
        assertEquals(string(R.string.searching_drivers), t.statusTitle.getText().toString());

        drive(id, "accept");
        status(t, R.string.driver_on_way);
        assertEquals("خالد يوسف", t.driverName.getText().toString());
        assertEquals("12-34567", t.driverPlate.getText().toString());
        // Once the trip is accepted, a route is computed and drawn as a polyline overlay on the
        // map.
        await(() -> t.routeTracker.hasRoute());
        assertTrue(t.mapView.getOverlays().contains(t.routePolyline));

        // A driver position posted as user 2 reaches the screen as a live update.
        postAs(2, "driver/trips/" + id + "/location", "{\"lat\":31.958,\"lng\":35.912}");
        await(() -> t.lastLocationUpdate > 0);
        // After the update arrives, 2.5 s of idling lets the marker settle on the posted latitude.
        idleFor(2500);
        assertEquals(31.958, t.driverMarker.getPosition().getLatitude(), 1e-6);

        drive(id, "arrived");
        status(t, R.string.driver_arrived);
        drive(id, "start");
        status(t, R.string.trip_in_progress);
        // The emergency button is visible once the trip is in progress.
        assertEquals(View.VISIBLE, t.emergencyButton.getVisibility());
        drive(id, "end");
        await(t::isFinishing);
        // Ending the trip closes the screen and opens the rating for this trip id.
        Intent rating = started();
        assertEquals(RatingActivity.class.getName(), screen(rating));
        assertEquals(id, rating.getIntExtra("trip_id", 0));
    }

    @Test
    public void aRequestNoDriverTakesEndsWithAMessage() throws Exception {
        signIn();
        int id = requestRide();
        TripTrackingActivity t = tracked(id);
        // A decline with no other driver leaves the trip at no_drivers_found and closes the screen
        // with the cancelled toast.
        drive(id, "decline");
        await(t::isFinishing);
        assertEquals("no_drivers_found", field("trips", id, "status"));
        assertEquals(string(R.string.trip_cancelled), toast());
    }

    @Test
    public void theSearchIsCancelledAndItsServiceStops() throws Exception {
        signIn();
        int id = requestRide();
        Intent follow = new Intent(RuntimeEnvironment.getApplication(), TripWebSocketService.class).putExtra("trip_id", id);
        // The service already follows the trip, so the screen's cancel can be checked reaching it.
        TripWebSocketService service = Robolectric.buildService(TripWebSocketService.class, follow).create().startCommand(0, 1).get();
        TripTrackingActivity t = tracked(id);
        t.secondaryButton.performClick();
        // The cancel asks for confirmation before it is posted.
        confirm();
        await(t::isFinishing);
        assertEquals("cancelled_passenger", field("trips", id, "status"));
        assertEquals(string(R.string.trip_cancelled), toast());
        // The screen's stop reaches the service, which takes its notification down.
        service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void aCancelTheServerRefusesKeepsTheTrip() throws Exception {
        signIn();
        int id = requestRide();
        drive(id, "accept");
        TripTrackingActivity t = tracked(id);
        status(t, R.string.driver_on_way);
        set("trips", id, "status", "in_progress");
        t.secondaryButton.performClick();
        confirm();
        await(() -> "لا يمكن إلغاء الرحلة الآن".equals(ShadowToast.getTextOfLatestToast()));
        // The refused cancel keeps the screen open.
        assertFalse(t.isFinishing());
    }

    @Test
    public void theDriverIsReachedByPhoneWhatsAppAndChat() throws Exception {
        signIn();
        int id = requestRide();
        drive(id, "accept");
        TripTrackingActivity t = tracked(id);
        status(t, R.string.driver_on_way);

        t.callDriverButton.performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Calling dials the driver's phone. The next button opens a wa.me link with the same
        // number in international form, aimed at that app's package.
        assertEquals("tel:0790000002", dial.getDataString());
        t.whatsappButton.performClick();
        Intent wa = started();
        assertEquals("https://wa.me/962790000002", wa.getDataString());
        assertEquals("com.whatsapp", wa.getPackage());
        t.chatButton.performClick();
        Intent chat = started();
        // Chat opens for this trip with the driver's name and the passenger role.
        assertEquals(TripChatActivity.class.getName(), screen(chat));
        assertEquals(id, chat.getIntExtra("trip_id", 0));
        assertEquals("خالد يوسف", chat.getStringExtra("other_name"));
        assertEquals("passenger", chat.getStringExtra("my_role"));
    }

    @Test
    public void duringTheTripAnEarlyEndIsAskedAndAnSosSent() throws Exception {
        signIn();
        int id = requestRide();
        drive(id, "accept", "arrived", "start");
        TripTrackingActivity t = tracked(id);
        status(t, R.string.trip_in_progress);

        // During the trip the primary button asks for an early end. After confirming, the trip is
        // flagged early_stop_requested and the button is disabled.
        t.primaryButton.performClick();
        confirm();
        await(() -> Boolean.TRUE.equals(field("trips", id, "early_stop_requested")));
        await(() -> !t.primaryButton.isEnabled());
        assertEquals(string(R.string.success), toast());

        t.emergencyButton.performClick();
        confirm();
        // The SOS creates an urgent ticket whose message carries the trip code and a map link at
        // the pickup coordinates.
        await(() -> rows("tickets").stream().anyMatch(x -> "urgent".equals(x.get("priority"))));
        Map<String, Object> ticket = rows("tickets").stream().filter(x -> "urgent".equals(x.get("priority"))).findFirst().get();
        assertEquals(string(R.string.emergency_subject), ticket.get("subject"));
        String message = String.valueOf(ticket.get("message"));
        assertTrue(message.contains(String.valueOf(field("trips", id, "trip_code"))));
        assertTrue(message.contains("https://www.google.com/maps?q=31.9627,35.9094"));
    }
}
