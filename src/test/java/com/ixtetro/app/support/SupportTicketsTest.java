/*
 * Robolectric tests of the support-ticket list, with tickets inserted directly into the database.
 * They check the row format and order, the empty state with a pull that recovers from it, and a
 * refused load.
 */
package com.ixtetro.app.support;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixtetro.app.AppTest;
import com.ixtetro.app.ui.SupportTicketsActivity;
import com.ralvitec.jo.R;

import org.junit.Test;

public class SupportTicketsTest extends AppTest {
    /**
     * Every ticket belongs to user 1, reuses its subject as its message, and gets the same
     * timestamps.
     */
    static void ticket(String subject, String status, String priority) {
        insert("tickets", "user_id", 1, "subject", subject, "message", subject, "status", status, "priority", priority,
                "created_at", "2026-01-12 08:05:31", "updated_at", "2026-01-12 08:05:31");
    }

    @Test
    public void theTicketsShowTheirStatusAndPriorityNewestFirst() {
        signIn(1);
        ticket("الأجرة أعلى من التقدير", "closed", "low");
        ticket("نسيت حقيبتي في السيارة", "open", "urgent");
        SupportTicketsActivity act = launch(SupportTicketsActivity.class);
        await(() -> act.loadingBar.getVisibility() == View.GONE);
        View first = row(act.ticketList, 0), second = row(act.ticketList, 1);
        // Both tickets share one created_at, yet the later insert, number 2, must be listed first.
        assertEquals("#2", text(first, R.id.ticketNumber));
        assertEquals("نسيت حقيبتي في السيارة", text(first, R.id.ticketSubject));
        // Status and priority are shown as two labels joined by a middle dot.
        assertEquals("مفتوحة · عاجلة", text(first, R.id.ticketStatus));
        // Seconds are dropped from the shown time, so 08:05:31 becomes 08:05.
        assertEquals("2026-01-12 08:05", text(first, R.id.ticketDate));
        assertEquals("مغلقة · منخفضة", text(second, R.id.ticketStatus));
        assertEquals(View.GONE, act.emptyView.getVisibility());
    }

    @Test
    public void fromTheEmptyStateAPullFindsANewTicket() throws Exception {
        signIn(1);
        SupportTicketsActivity act = launch(SupportTicketsActivity.class);
        await(() -> act.loadingBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, act.emptyView.getVisibility());
        // The refresh layout stays visible even when the list is empty, so the pull below is still
        // possible.
        assertEquals(View.VISIBLE, act.refreshLayout.getVisibility());

        ticket("السائق لم يصل", "open", "high");
        pull(act.refreshLayout);
        await(() -> !act.refreshLayout.isRefreshing());
        assertEquals(View.GONE, act.emptyView.getVisibility());
        assertEquals("مفتوحة · مرتفعة", text(row(act.ticketList, 0), R.id.ticketStatus));
    }

    @Test
    public void aRefusedLoadStopsTheSpinnerWithAMessage() {
        // There is no signIn here, so the load is refused. The spinner must still stop, the empty
        // view must show, and a generic error toast must appear.
        SupportTicketsActivity act = launch(SupportTicketsActivity.class);
        await(() -> act.loadingBar.getVisibility() == View.GONE);
        assertEquals("حدث خطأ غير متوقع", toast());
        assertEquals(View.VISIBLE, act.emptyView.getVisibility());
    }
}
