package com.ixtetro.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ixtetro.app.ui.passenger.TripHistoryActivity;
import com.ralvitec.jo.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TripHistoryTest extends SupportTest {
    @Test
    public void rowsShowTheTripAndItsSupportButtonSendsATicket() {
        signIn(1);
        Map<String, Object> trip = trip("completed");
        TripHistoryActivity act = Robolectric.buildActivity(TripHistoryActivity.class).setup().get();
        await(() -> act.tripAdapter.getItemCount() == 1);
        View row = row(act.tripList, 0);
        assertEquals("مكتملة", text(row, R.id.tripStatusText));
        assertEquals("العبدلي", text(row, R.id.tripFrom));
        assertEquals("سيتي مول", text(row, R.id.tripTo));
        assertEquals("2.500 د.أ", text(row, R.id.tripFare));
        assertEquals("8.4 كم", text(row, R.id.tripDistance));
        assertFalse(text(row, R.id.tripDate).isEmpty());

        row.findViewById(R.id.tripSupportBtn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText issue = findEditText(dialog.getWindow().getDecorView());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(issue.getError());
        assertEquals(0, count("tickets"));

        issue.setText("السائق سلك طريقًا أطول");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !dialog.isShowing());
        Map<String, Object> ticket = stub.store.table("tickets").get(0);
        assertEquals("مشكلة في الرحلة " + trip.get("trip_code"), ticket.get("subject"));
        assertEquals("normal", ticket.get("priority"));
        assertTrue(String.valueOf(ticket.get("message")).startsWith("السائق سلك طريقًا أطول"));
        assertEquals("تم إرسال طلب الدعم", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyHistoryShowsTheEmptyBoxUntilAPullFindsATrip() throws Exception {
        signIn(1);
        TripHistoryActivity act = Robolectric.buildActivity(TripHistoryActivity.class).setup().get();
        await(() -> !act.refreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, act.emptyBox.getVisibility());

        trip("accepted");
        pull(act.refreshLayout);
        await(() -> !act.refreshLayout.isRefreshing());
        assertEquals(View.GONE, act.emptyBox.getVisibility());
        assertEquals("جارية", text(row(act.tripList, 0), R.id.tripStatusText));
    }

    static EditText findEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
