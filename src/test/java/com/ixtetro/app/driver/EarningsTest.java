/*
 * Tests the driver's earnings screen: net totals for today, the week and the month, the
 * transactions list, and the trip history with a details sheet. finishedTrip turns a fresh trip
 * into a completed one of today and adds its matching commission transaction. The first test reads
 * everything on first load. The second opens the screen empty, adds the trip, and then uses a pull
 * to refresh to show it. The figures follow from a fare of 5 and a commission of 0.5, which leave
 * a net of 4.5.
 */
package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetro.app.ui.driver.EarningsActivity;
import com.ralvitec.stub.Store;

import java.util.Map;

import org.junit.Test;

public class EarningsTest extends DriverTest {
    /** A trip of today that ended with a fare of 5 and a commission of 0.5, and its balance transaction. */
    static Map<String, Object> finishedTrip() {
        Map<String, Object> t = trip("completed");
        // The trip map belongs to the stub's shared store, so it is changed under the same stub
        // lock the other helpers use.
        synchronized (stub) {
            t.put("ended_at", Store.now());
            t.put("actual_fare", 5.0);
            t.put("final_amount", 5.0);
            t.put("actual_distance_km", 9.2);
            t.put("commission_rate", 10.0);
            t.put("commission_amount", 0.5);
        }
        // -0.5 is the commission taken, and 19.5 is a balance of 20 after it.
        insert("transactions", "user_id", 2, "amount", -0.5, "balance_after", 19.5, "type", "commission", "note", "عمولة الرحلة",
                "trip_code", t.get("trip_code"), "created_at", Store.now());
        return t;
    }

    @Test
    public void todayWeekMonthTransactionsAndTheHistoryWithItsDetails() {
        Map<String, Object> t = finishedTrip();
        EarningsActivity a = launch(EarningsActivity.class);
        await(() -> !a.swipeRefresh.isRefreshing() && a.tripsContainer.getChildCount() > 0);
        // Net is the fare less the commission: 5.0 - 0.5 = 4.500.
        assertEquals("4.500 د.أ", a.todayNetText.getText().toString());
        assertEquals("1 رحلة", a.todayTripsText.getText().toString());
        assertEquals("4.500 د.أ", a.weekNetText.getText().toString());
        assertEquals("1 رحلة", a.monthTripsText.getText().toString());
        assertEquals(1, a.transactionAdapter.getItemCount());
        assertEquals(View.GONE, a.emptyTransactionsText.getVisibility());

        LinearLayout row = (LinearLayout) a.tripsContainer.getChildAt(0);
        // The row's second child shows the trip's fare, not its net.
        assertEquals("5.000", ((TextView) row.getChildAt(1)).getText().toString());
        row.performClick();
        Dialog sheet = dialog();
        assertTrue(sheet.isShowing());
        assertNotNull(find(sheet.findViewById(android.R.id.content), TextView.class, v -> text(v).contains(String.valueOf(t.get("trip_code")))));
        // The details sheet shows the rate as 10% together with the amount 0.500.
        assertNotNull(find(sheet.findViewById(android.R.id.content), TextView.class, v -> text(v).equals("10% — 0.500 د.أ")));
    }

    @Test
    public void noTransactionsShowsTheMessageUntilAPullFindsSome() throws Exception {
        EarningsActivity a = launch(EarningsActivity.class);
        await(() -> !a.swipeRefresh.isRefreshing());
        // With no transactions, the empty message shows and today counts 0 trips.
        assertEquals(View.VISIBLE, a.emptyTransactionsText.getVisibility());
        assertEquals("0 رحلة", a.todayTripsText.getText().toString());

        finishedTrip();
        // The trip added after launch appears only through a refresh.
        pull(a.swipeRefresh);
        await(() -> !a.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, a.emptyTransactionsText.getVisibility());
        assertEquals("1 رحلة", a.todayTripsText.getText().toString());
    }
}
