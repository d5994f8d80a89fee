/*
 * Robolectric tests of the passenger's trip history: a row's fields, its support dialog that files
 * a ticket, and an empty list that a pull refills. The first test sets the default time zone to
 * UTC only while the screen loads and binds its row. It restores the zone in finally, so later
 * code keeps the real one.
 */
package com.ixtetro.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ixtetro.app.AppTest;
import com.ixtetro.app.ui.passenger.TripHistoryActivity;
import com.ralvitec.jo.R;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

public class TripHistoryTest extends AppTest {
    @Test
    public void rowsShowTheTripAndItsSupportButtonSendsATicket() {
        signIn(1);
        Map<String, Object> trip = trip("completed");
        // A time with an offset shows in the device's zone.
        set("trips", id(trip), "requested_at", "2026-12-16T10:30:00+03:00");
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        View row;
        try {
            TripHistoryActivity act = launch(TripHistoryActivity.class);
            await(() -> act.tripAdapter.getItemCount() == 1);
            // The row is taken inside the try, so it is bound while UTC is still the default zone.
            row = row(act.tripList, 0);
        } finally {
            TimeZone.setDefault(zone);
        }
        // The month name depends on the locale, so the expected text is formatted with the same
        // pattern instead of being written out.
        SimpleDateFormat shown = new SimpleDateFormat("MMM d, HH:mm", Locale.getDefault());
        shown.setTimeZone(TimeZone.getTimeZone("UTC"));
        // 10:30 at +03:00 is 07:30 UTC, which is the time the row must show.
        assertEquals(shown.format(Date.from(Instant.parse("2026-12-16T07:30:00Z"))), text(row, R.id.tripDate));
        assertEquals("مكتملة", text(row, R.id.tripStatusText));
        assertEquals("العبدلي", text(row, R.id.tripFrom));
        assertEquals("سيتي مول", text(row, R.id.tripTo));
        assertEquals("2.500 د.أ", text(row, R.id.tripFare));
        assertEquals("8.4 كم", text(row, R.id.tripDistance));

        row.findViewById(R.id.tripSupportBtn).performClick();
        Dialog dialog = dialog();
        EditText issue = find(dialog.getWindow().getDecorView(), EditText.class);
        confirm();
        // An empty issue is refused inside the dialog: the field gets an error and no ticket is
        // stored.
        assertNotNull(issue.getError());
        assertEquals(0, rows("tickets").size());

        issue.setText("السائق سلك طريقًا أطول");
        confirm();
        await(() -> !dialog.isShowing());
        Map<String, Object> ticket = rows("tickets").get(0);
        // The subject names the trip by its trip_code, and the message only has to start with the
        // typed text.
        assertEquals("مشكلة في الرحلة " + trip.get("trip_code"), ticket.get("subject"));
        assertEquals("normal", ticket.get("priority"));
        assertTrue(String.valueOf(ticket.get("message")).startsWith("السائق سلك طريقًا أطول"));
        assertEquals("تم إرسال طلب الدعم", toast());
    }

    @Test
    public void anEmptyHistoryShowsTheEmptyBoxUntilAPullFindsATrip() throws Exception {
        signIn(1);
        TripHistoryActivity act = launch(TripHistoryActivity.class);
        await(() -> !act.refreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, act.emptyBox.getVisibility());

        // A trip that is only accepted must still appear after the pull.
        trip("accepted");
        pull(act.refreshLayout);
        await(() -> !act.refreshLayout.isRefreshing());
        assertEquals(View.GONE, act.emptyBox.getVisibility());
        assertEquals("جارية", text(row(act.tripList, 0), R.id.tripStatusText));
    }
}
