package com.ixtetro.app.carpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ixtetro.app.ui.passenger.CarpoolingPassengerBookingsActivity;
import com.ixtetro.app.ui.passenger.CarpoolingSearchActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ralvitec.jo.R;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.osmdroid.views.overlay.Marker;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarpoolingSearchTest extends CarpoolTest {
    @Test
    public void fromHomeAPassengerFindsARideOnTheMapAndBooksASeat() throws Exception {
        signIn(1);
        Map<String, Object> ride = ride(31.98, 35.90, IRBID_LAT, IRBID_LNG, 3, 10);
        PassengerHomeActivity home = Robolectric.buildActivity(PassengerHomeActivity.class).setup().get();
        home.findViewById(R.id.btnCarpooling).performClick();
        opens(home, CarpoolingSearchActivity.class);

        CarpoolingSearchActivity act = search("Irbid");
        assertEquals("1 سائق متاح", text(act.statusText));
        Dialog sheet = tap(act.markers.get(0));
        assertEquals("خالد يوسف", text(sheet, R.id.tvDriverName));
        assertEquals("🚗 12-34567", text(sheet, R.id.tvDriverPlate));
        assertEquals("⭐ 4.8", text(sheet, R.id.tvDriverRating));
        assertEquals("3 مقاعد متاحة", text(sheet, R.id.tvDriverSeats));
        assertEquals("1.5 دينار/مقعد", text(sheet, R.id.tvDriverPrice));
        assertEquals("🚌 من العبدلي إلى إربد", text(sheet, R.id.tvRideDescription));
        sheet.findViewById(R.id.btnBookRide).performClick();
        opens(act, CarpoolingPassengerBookingsActivity.class);
        assertEquals("✅ تم الحجز", ShadowToast.getTextOfLatestToast());
        assertEquals(2, i(field(ride, "seats_available")));

        home.findViewById(R.id.btnCarpooling).performClick();
        opens(home, CarpoolingPassengerBookingsActivity.class);
    }

    @Test
    public void aFullRideRefusesTheBooking() throws Exception {
        signIn(1);
        Map<String, Object> ride = ride(31.98, 35.90, IRBID_LAT, IRBID_LNG, 1, 10);
        book(3, ride.get("id"), 1, 31.97, 35.90);
        CarpoolingSearchActivity act = search("Irbid");
        tap(act.markers.get(0)).findViewById(R.id.btnBookRide).performClick();
        await(() -> "لا توجد مقاعد كافية".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, stub.store.table("carpool_bookings").size());
        assertEquals(0, i(field(ride, "seats_available")));
    }

    @Test
    public void onlyRidesPassingWithinTheirRadiusAndEndingNearTheDestinationAreFound() {
        signIn(1);
        Map<String, Object> near = ride(32.04, 35.9094, IRBID_LAT, IRBID_LNG, 3, 10);      // 8.6 km away, radius 10
        ride(32.07, 35.9094, IRBID_LAT, IRBID_LNG, 3, 10);                                   // 12 km away
        ride(31.97, 35.91, 32.0728, 36.088, 3, 10);                                         // to Zarqa
        CarpoolingSearchActivity act = search("Irbid");
        assertEquals("1 سائق متاح", text(act.statusText));
        assertEquals(i(near.get("id")), CarpoolingSearchActivity.toInt(((Map) act.results.get(0)).get("id")));
    }

    static CarpoolingSearchActivity search(String query) {
        CarpoolingSearchActivity act = open(CarpoolingSearchActivity.class, ABDALI_LAT, ABDALI_LNG);
        act.searchInput.setText(query);
        act.findViewById(R.id.btnSearch).performClick();
        await(() -> act.progressView.getVisibility() == android.view.View.GONE && !act.statusText.getText().toString().startsWith("جاري")
                && !act.statusText.getText().toString().equals(act.getString(R.string.carpool_search_status)));
        return act;
    }

    /** The user's tap on a ride's marker: its click listener, and the sheet it shows. */
    static Dialog tap(Marker marker) throws Exception {
        Field f = Marker.class.getDeclaredField("mOnMarkerClickListener");
        f.setAccessible(true);
        assertTrue(((Marker.OnMarkerClickListener) f.get(marker)).onMarkerClick(marker, null));
        return ShadowDialog.getLatestDialog();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
