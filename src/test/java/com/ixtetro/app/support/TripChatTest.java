/*
 * Robolectric tests of the trip chat. Earlier messages are inserted into trip_messages before the
 * screen opens. Live messages are posted to the server as the other party once the user's socket
 * is connected. A sent message is then checked both on screen and in the database. The last test
 * starts the driver's online service instead of the chat, and checks that a passenger's message
 * becomes a system notification.
 */
package com.ixtetro.app.support;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtetro.app.AppTest;
import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.chat.TripChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TripChatTest extends AppTest {
    static void message(int tripId, String role, String text) {
        // The sender id follows the role: 1 for the passenger, 2 for any other role. Every message
        // is stored as read, with one timestamp.
        insert("trip_messages", "trip_id", tripId, "sender_id", "passenger".equals(role) ? 1 : 2, "sender_role", role, "message", text,
                "is_read", true, "created_at", "2026-01-12 08:07:10");
    }

    static TripChatActivity open(int tripId) {
        return launch(TripChatActivity.class, new Intent().putExtra("trip_id", tripId).putExtra("my_role", "passenger").putExtra("other_name", "خالد يوسف"));
    }

    static String bubble(TripChatActivity act, int i) {
        // Each message row is a LinearLayout whose first child holds the text and whose second
        // child holds the time and read marks.
        return ((TextView) ((LinearLayout) act.messagesContainer.getChildAt(i)).getChildAt(0)).getText().toString();
    }

    @Test
    public void historyThenALiveMessageThenOneSent() throws Exception {
        signIn(1);
        int tripId = id(trip("in_progress"));
        message(tripId, "passenger", "أنا عند البوابة");
        message(tripId, "driver", "دقيقتان وأصل");
        TripChatActivity act = open(tripId);
        await(() -> act.messagesContainer.getChildCount() == 2);
        LinearLayout mine = (LinearLayout) act.messagesContainer.getChildAt(0);
        // Gravity can carry vertical bits too, so only the END bits are compared. The passenger's
        // own message sits at the end.
        assertEquals(Gravity.END, mine.getGravity() & Gravity.END);
        // The time is created_at 08:07:10 without its seconds, followed by ✓✓ because the row is
        // stored as read.
        assertEquals("08:07 ✓✓", ((TextView) mine.getChildAt(1)).getText().toString());
        assertEquals("دقيقتان وأصل", bubble(act, 1));

        // Live messages reach the chat only over the socket, so the post waits until user 1 is
        // connected.
        await(() -> connected(1));
        postAs(2, "trips/" + tripId + "/messages", "{\"message\":\"وصلت\"}");
        await(() -> act.messagesContainer.getChildCount() == 3);
        assertEquals("وصلت", bubble(act, 2));

        act.inputMessage.setText("قادمة الآن");
        act.findViewById(com.ralvitec.jo.R.id.btnSend).performClick();
        await(() -> act.messagesContainer.getChildCount() == 4);
        assertEquals("قادمة الآن", bubble(act, 3));
        assertEquals("", act.inputMessage.getText().toString());
        // Index 3 is the fourth row: the two inserted messages, the driver's live one, then the
        // one just sent.
        assertEquals("passenger", rows("trip_messages").get(3).get("sender_role"));
    }

    @Test
    public void aMessageOfAnotherTripIsNotShown() throws Exception {
        signIn(1);
        int tripId = id(trip("in_progress"));
        int other = id(trip("accepted"));
        TripChatActivity act = open(tripId);
        await(() -> connected(1));
        postAs(2, "trips/" + other + "/messages", "{\"message\":\"رحلة أخرى\"}");
        postAs(2, "trips/" + tripId + "/messages", "{\"message\":\"هذه الرحلة\"}");
        // Both posts are made before waiting. Had the other trip's message been shown, it would
        // have taken row 0, so the count of 1 and row 0's text together prove it was dropped.
        await(() -> act.messagesContainer.getChildCount() == 1);
        assertEquals("هذه الرحلة", bubble(act, 0));
    }

    @Test
    public void thePassengersMessageNotifiesTheDriverFromTheOnlineService() throws Exception {
        signIn(2);
        int tripId = id(trip("accepted"));
        Robolectric.buildService(DriverOnlineService.class).create().startCommand(0, 1);
        await(() -> connected(2));
        postAs(1, "trips/" + tripId + "/messages", "{\"message\":\"أنا بانتظارك\"}");
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification id is the trip id plus 9000, for example 9001 for trip 1.
        await(() -> shadowOf(manager).getNotification(tripId + 9000) != null);
        assertEquals("أنا بانتظارك", shadowOf(shadowOf(manager).getNotification(tripId + 9000)).getContentText().toString());
    }
}
