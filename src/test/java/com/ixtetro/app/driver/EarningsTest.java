package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtetro.app.ui.driver.EarningsActivity;
import com.ralvitec.stub.Store;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class EarningsTest extends DriverTest {
    /** A trip of today that ended with a fare of 5 and a commission of 0.5, and its balance transaction. */
    static Map<String, Object> finishedTrip() {
        Map<String, Object> t = trip("completed");
        synchronized (stub) {
            t.put("ended_at", Store.now());
            t.put("actual_fare", 5.0);
            t.put("final_amount", 5.0);
            t.put("actual_distance_km", 9.2);
            t.put("commission_rate", 0.1);
            t.put("commission_amount", 0.5);
            Map<String, Object> txn = new LinkedHashMap<>();
            txn.put("user_id", 2);
            txn.put("amount", -0.5);
            txn.put("balance_after", 19.5);
            txn.put("type", "commission");
            txn.put("note", "عمولة الرحلة");
            txn.put("trip_code", t.get("trip_code"));
            txn.put("created_at", Store.now());
            stub.store.insert("transactions", txn);
        }
        return t;
    }

    @Test
    public void todayWeekMonthTransactionsAndTheHistoryWithItsDetails() {
        Map<String, Object> t = finishedTrip();
        EarningsActivity a = Robolectric.buildActivity(EarningsActivity.class).setup().get();
        await(() -> !a.swipeRefresh.isRefreshing() && a.tripsContainer.getChildCount() > 0);
        assertEquals("4.500 د.أ", a.todayNetText.getText().toString());
        assertEquals("1 رحلة", a.todayTripsText.getText().toString());
        assertEquals("4.500 د.أ", a.weekNetText.getText().toString());
        assertEquals("1 رحلة", a.monthTripsText.getText().toString());
        assertEquals(1, a.transactionAdapter.getItemCount());
        assertEquals(View.GONE, a.emptyTransactionsText.getVisibility());

        LinearLayout row = (LinearLayout) a.tripsContainer.getChildAt(0);
        assertEquals("5.000", ((TextView) row.getChildAt(1)).getText().toString());
        row.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(texts(sheet.findViewById(android.R.id.content)).contains(String.valueOf(t.get("trip_code"))));
    }

    @Test
    public void noTransactionsShowsTheMessageUntilAPullFindsSome() throws Exception {
        EarningsActivity a = Robolectric.buildActivity(EarningsActivity.class).setup().get();
        await(() -> !a.swipeRefresh.isRefreshing());
        assertEquals(View.VISIBLE, a.emptyTransactionsText.getVisibility());
        assertEquals("0 رحلة", a.todayTripsText.getText().toString());

        finishedTrip();
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.swipeRefresh)).onRefresh();
        await(() -> !a.swipeRefresh.isRefreshing());
        assertEquals(View.GONE, a.emptyTransactionsText.getVisibility());
        assertEquals("1 رحلة", a.todayTripsText.getText().toString());
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.append(texts(g.getChildAt(i)));
        }
        return out.toString();
    }
}
