/*
 * Tests the passenger's carpool search: reaching it from the home screen, searching a destination,
 * opening a ride's sheet from its map marker, and booking a seat. A second test checks that a ride
 * with no seats left refuses the booking without adding a row. The search helper opens the screen
 * at the Abdali coordinates, runs the query and waits for a final status. The tap helper stands in
 * for a user's tap on an osmdroid marker and returns the dialog that tap shows. Assertions check
 * both the screen's text and the stub store's rows.
 */
package com.ixtetro.app.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.ixtetro.app.ui.passenger.CarpoolingPassengerBookingsActivity;
import com.ixtetro.app.ui.passenger.CarpoolingSearchActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ralvitec.jo.R;
import com.ralvitec.stub.Store;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.shadows.ShadowToast;

public class CarpoolingSearchTest extends CarpoolTest {
    @Test
    public void fromHomeAPassengerFindsARideOnTheMapAndBooksASeat() throws Exception {
        signIn(1);
        // The start point is close to Abdali, where the search opens, and the ride has 3 free
        // seats.
        Map<String, Object> ride = ride(31.98, 35.90, IRBID_LAT, IRBID_LNG, 3, 10);
        PassengerHomeActivity home = launch(PassengerHomeActivity.class);
        home.findViewById(R.id.btnCarpooling).performClick();
        // With no booking yet, the home screen's carpool button opens the search.
        started(CarpoolingSearchActivity.class);

        CarpoolingSearchActivity act = search("Irbid");
        assertEquals("1 سائق متاح", text(act.statusText));
        Dialog sheet = tap(act.markers.get(0));
        View content = sheet.getWindow().getDecorView();
        assertEquals("خالد يوسف", text(content, R.id.tvDriverName));
        assertEquals("🚗 12-34567", text(content, R.id.tvDriverPlate));
        assertEquals("⭐ 4.8", text(content, R.id.tvDriverRating));
        assertEquals("3 مقاعد متاحة", text(content, R.id.tvDriverSeats));
        assertEquals("1.5 دينار/مقعد", text(content, R.id.tvDriverPrice));
        assertEquals("🚌 من العبدلي إلى إربد", text(content, R.id.tvRideDescription));
        // Booking from the sheet takes one seat, so the ride's 3 free seats become 2.
        sheet.findViewById(R.id.btnBookRide).performClick();
        started(CarpoolingPassengerBookingsActivity.class);
        assertEquals("✅ تم الحجز", toast());
        assertEquals(2, Store.toInt(field("carpool_rides", id(ride), "seats_available")));

        // Now that the passenger holds a booking, the same home button leads to the bookings
        // screen instead of the search.
        home.findViewById(R.id.btnCarpooling).performClick();
        started(CarpoolingPassengerBookingsActivity.class);
    }

    @Test
    public void aFullRideRefusesTheBooking() throws Exception {
        signIn(1);
        // The ride has a single seat, and passenger 3 takes it, which leaves 0 before passenger 1
        // searches.
        Map<String, Object> ride = ride(31.98, 35.90, IRBID_LAT, IRBID_LNG, 1, 10);
        book(3, ride, 1, 31.97, 35.90);
        CarpoolingSearchActivity act = search("Irbid");
        tap(act.markers.get(0)).findViewById(R.id.btnBookRide).performClick();
        // The refusal arrives asynchronously as a toast, so the test polls for its text.
        await(() -> "لا توجد مقاعد كافية".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Only passenger 3's booking exists, so the refused attempt added no row.
        assertEquals(1, rows("carpool_bookings").size());
        assertEquals(0, Store.toInt(field("carpool_rides", id(ride), "seats_available")));
    }

    static CarpoolingSearchActivity search(String query) {
        // Opens the search at the Abdali coordinates, so results are found relative to that
        // origin.
        CarpoolingSearchActivity act = open(CarpoolingSearchActivity.class, ABDALI_LAT, ABDALI_LNG);
        act.searchInput.setText(query);
        act.findViewById(R.id.btnSearch).performClick();
        // The wait ends only when loading has finished and the status is neither the in-progress
        // text (prefix جاري) nor the initial prompt. Otherwise an assertion could read a status
        // from before the results.
        await(() -> act.progressView.getVisibility() == View.GONE && !text(act.statusText).startsWith("جاري")
                && !text(act.statusText).equals(act.getString(R.string.carpool_search_status)));
        return act;
    }

    /** The user's tap on a ride's marker: its click listener, and the sheet it shows. */
    static Dialog tap(Marker marker) throws Exception {
        // The listener is kept in a private field of osmdroid's Marker, so reflection is the only
        // way to call it without a rendered map.
        Field f = Marker.class.getDeclaredField("mOnMarkerClickListener");
        f.setAccessible(true);
        // A true return means the listener handled the tap; null stands for the map view, which
        // this listener is expected not to need.
        assertTrue(((Marker.OnMarkerClickListener) f.get(marker)).onMarkerClick(marker, null));
        return dialog();
    }
}
