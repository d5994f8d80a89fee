/*
 * Robolectric tests of notifications on two screens: the unread badge on the mode-select menu and
 * the notifications list. The first test carries one state through both screens. It reads a
 * notification in the list, then resumes the menu so that its badge loads again. The second test
 * adds a row in the database and pulls to refresh. It then marks everything read and checks both
 * the dots and the stored is_read flags.
 */
package com.ixtetro.app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ixtetro.app.AppTest;
import com.ixtetro.app.ui.ModeSelectActivity;
import com.ixtetro.app.ui.NotificationsActivity;
import com.ralvitec.jo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NotificationsTest extends AppTest {
    @Test
    public void theMenuCountsUnreadOnesAndATapInTheListReadsOne() {
        signIn(1);
        ActivityController<ModeSelectActivity> menu = Robolectric.buildActivity(ModeSelectActivity.class);
        launch(menu);
        // User 1's seeded data holds one unread notification, so the badge must read "1".
        await(() -> "1".contentEquals(menu.get().binding.notifBadge.getText()));
        assertEquals(View.VISIBLE, menu.get().binding.notifBadge.getVisibility());

        menu.get().binding.rowNotifications.performClick();
        // The click only records an intent, so the list is launched here from the intent obtained
        // through started().
        NotificationsActivity act = launch(NotificationsActivity.class, started(NotificationsActivity.class));
        await(() -> act.binding.progressBar.getVisibility() == View.GONE);
        View unread = row(act.binding.recyclerNotifications, 0);
        assertEquals("قسيمة جديدة", text(unread, R.id.notifTitle));
        assertEquals("2026-01-10 18:15", text(unread, R.id.notifDate));
        assertEquals(View.VISIBLE, unread.findViewById(R.id.unreadDot).getVisibility());
        assertEquals(View.GONE, row(act.binding.recyclerNotifications, 1).findViewById(R.id.unreadDot).getVisibility());

        unread.performClick();
        await(() -> row(act.binding.recyclerNotifications, 0).findViewById(R.id.unreadDot).getVisibility() == View.GONE);
        // Pausing and resuming makes the menu fetch the count again. With nothing unread, the
        // badge is hidden rather than showing zero.
        menu.pause().resume();
        await(() -> menu.get().binding.notifBadge.getVisibility() == View.GONE);
    }

    @Test
    public void aPullFindsANewOneAndMarkAllReadsThemAll() throws Exception {
        signIn(1);
        NotificationsActivity act = launch(NotificationsActivity.class);
        await(() -> act.binding.progressBar.getVisibility() == View.GONE);
        // The new row is unread and later than the seeded ones, so after the pull it must come
        // first, making three rows in all.
        insert("notifications", "user_id", 1, "title", "عرض", "body", "خصم", "is_read", false, "created_at", "2026-01-11 10:00:00");
        pull(act.binding.swipeRefresh);
        await(() -> act.notifications.size() == 3 && !act.binding.swipeRefresh.isRefreshing());
        assertEquals("عرض", text(row(act.binding.recyclerNotifications, 0), R.id.notifTitle));

        act.binding.btnMarkAll.performClick();
        // Marking all is asynchronous, and waiting on row 0 lets the list redraw before every row
        // is checked.
        await(() -> row(act.binding.recyclerNotifications, 0).findViewById(R.id.unreadDot).getVisibility() == View.GONE);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, row(act.binding.recyclerNotifications, i).findViewById(R.id.unreadDot).getVisibility());
        }
        // This database check proves the change was saved and not only drawn.
        assertTrue(rows("notifications").stream().allMatch(n -> Boolean.TRUE.equals(n.get("is_read"))));
    }
}
