/*
 * Covers choosing a destination and requesting a ride. A typed search is queried after a short
 * idle, and a picked suggestion hands the trip screen its drop-off. The trip screen prices the
 * ride, lets the mode, preferred gender and coupon be chosen, and creates the trip. Other cases
 * are a search with no results, a missing pickup, a request with nobody online, and a coupon on a
 * ride too cheap for it. A created trip starts TripWebSocketService with its id; a trip that ends
 * at once starts none.
 */
package com.ixtetro.app.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixtetro.app.service.TripWebSocketService;
import com.ixtetro.app.ui.passenger.DestinationActivity;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;
import com.ralvitec.jo.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RequestRideTest extends PassengerTest {
    static DestinationActivity destination() {
        // The destination screen starts from a fixed pickup passed as extras.
        return launch(DestinationActivity.class, new Intent().putExtra("pickup_lat", 31.9627).putExtra("pickup_lng", 35.9094));
    }

    @Test
    public void aSearchedDestinationIsPricedAndRequestedWithTheChosenOptions() {
        signIn();
        online(2);
        DestinationActivity d = destination();
        d.searchInput.setText("City");
        // Idling 450 ms lets the delayed search for the typed text run before the results are
        // awaited.
        idleFor(450);
        await(() -> d.suggestionsAdapter.getItemCount() == 1);
        row(d.suggestionsList, 0).performClick();
        // Picking a suggestion closes this screen and starts the trip screen, which is launched
        // next from that started intent.
        assertTrue(d.isFinishing());

        TripTrackingActivity t = launch(TripTrackingActivity.class, started());
        // Both the price and the three coupon rows must be loaded before any option is changed.
        await(() -> t.primaryButton.isEnabled() && t.couponList.getChildCount() == 3);
        String normalFare = t.fareValue.getText().toString();
        t.modeDriftButton.performClick();
        // Switching to drift reprices the ride, so the shown fare must differ from the normal one.
        await(() -> !t.fareValue.getText().toString().equals(normalFare));
        t.genderMaleButton.performClick();
        t.couponList.getChildAt(2).performClick();
        // The third row is the coupon later stored on the trip as coupon_id 1.
        assertTrue(t.couponList.getChildAt(2).isSelected());
        t.primaryButton.performClick();
        await(() -> t.tripId > 0);

        // Once created, the trip shows the searching title, with the secondary (cancel) button
        // visible.
        assertEquals(string(R.string.searching_drivers), t.statusTitle.getText().toString());
        assertEquals(View.VISIBLE, t.secondaryButton.getVisibility());
        assertEquals("drift", field("trips", t.tripId, "ride_mode"));
        assertEquals("male", field("trips", t.tripId, "preferred_gender"));
        assertEquals(1, field("trips", t.tripId, "coupon_id"));
        assertEquals("سيتي مول، شارع الملك عبدالله الثاني، عمّان", field("trips", t.tripId, "dropoff_address"));
        // Creating the trip starts TripWebSocketService with the new trip's id.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TripWebSocketService.class.getName(), service.getComponent().getClassName());
        assertEquals(t.tripId, service.getIntExtra("trip_id", 0));
    }

    @Test
    public void aNewerQueryReplacesTheListAndNothingFoundShowsTheEmptyBox() {
        signIn();
        DestinationActivity d = destination();
        d.searchInput.setText("Abd");
        idleFor(450);
        await(() -> d.suggestionsAdapter.getItemCount() == 1);
        // The newer query's empty answer replaces the one-item list instead of adding to it.
        d.searchInput.setText("Nowhere");
        idleFor(450);
        await(() -> d.suggestionsAdapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, d.emptyBox.getVisibility());
        // With no results, the empty box shows and the search progress is hidden.
        assertEquals(View.GONE, d.searchProgress.getVisibility());
    }

    @Test
    public void aDestinationPickedBeforeAnyFixSaysSoAndCloses() {
        signIn();
        // With no pickup extras and no fix, the screen closes at once with the location-required
        // toast.
        TripTrackingActivity t = launch(TripTrackingActivity.class, new Intent().putExtra("mode", "request")
                .putExtra("dropoff_lat", 31.9515).putExtra("dropoff_lng", 35.9239));
        assertTrue(t.isFinishing());
        assertEquals(string(R.string.location_permission_required), toast());
    }

    /** The request screen of a short ride (Jabal Amman to Downtown). */
    static TripTrackingActivity shortRide() {
        // A short ride, used both for a request with nobody online and for a fare too low to take
        // the coupon.
        return launch(TripTrackingActivity.class, new Intent().putExtra("mode", "request")
                .putExtra("pickup_lat", 31.9627).putExtra("pickup_lng", 35.9094).putExtra("dropoff_lat", 31.9515).putExtra("dropoff_lng", 35.9239));
    }

    @Test
    public void aRequestWithNobodyOnlineEndsAtOnceWithoutTheTripService() {
        // No driver is put online here, unlike in the first test.
        signIn();
        TripTrackingActivity t = shortRide();
        await(() -> t.primaryButton.isEnabled());
        t.primaryButton.performClick();
        await(t::isFinishing);
        assertEquals(string(R.string.trip_cancelled), toast());
        // The trip ends before any service is started, so there is nothing to take down.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void cheapRidesCannotTakeACoupon() {
        signIn();
        TripTrackingActivity t = shortRide();
        await(() -> t.couponList.getChildCount() == 3);
        t.couponList.getChildAt(2).performClick();
        // On this cheap ride, tapping the coupon row leaves couponId at 0.
        assertEquals(0, t.couponId);
        t.couponList.getChildAt(1).performClick();
        // The wallet row can still be selected.
        assertTrue(t.useWallet);
        assertTrue(t.couponList.getChildAt(1).isSelected());
    }
}
