/*
 * Shows one trip's chat and keeps it live. onCreate reads the trip id, own role and other party's
 * name from the launching intent, closing at once if the id or role is missing. It then requests
 * the stored messages and registers with the shared WebSocket manager before making sure it is
 * connected. onWsEvent keeps only chat.message events for this trip, and posts work to the UI
 * thread with a map holding the keys addMessageBubble reads. addMessageBubble builds one bubble
 * with a time and read-state line and appends it to the message list.
 */
package com.ixtetro.app.ui.chat;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvitec.jo.R;
import com.ixtetro.app.ws.WsListener;

import java.util.HashMap;
import java.util.Map;

import app.core.LoadCallback;
import app.core.RetrofitClient;
import app.core.TripChatClickListener;
import app.core.TripChatRunnable;
import app.core.ScreenTask;
import app.core.WebSocketManager;

import org.json.JSONObject;

public class TripChatActivity extends AppCompatActivity implements WsListener {

    public int tripId;
    public String myRole;
    public String otherName;
    public LinearLayout messagesContainer;
    public EditText inputMessage;

    public ScrollView scrollView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_chat);

        tripId    = getIntent().getIntExtra("trip_id", 0);
        myRole    = getIntent().getStringExtra("my_role");
        otherName = getIntent().getStringExtra("other_name");

        // tripId is non-zero from here on, and myRole is non-null, which later role comparisons
        // rely on.
        if (tripId == 0 || myRole == null) { finish(); return; }

        messagesContainer = findViewById(R.id.messagesContainer);
        inputMessage      = findViewById(R.id.inputMessage);
        scrollView        = findViewById(R.id.scrollView);
        TextView chatTitle = findViewById(R.id.chatTitle);
        // A missing name falls back to a fixed label, and the trip number is always appended.
        if (chatTitle != null)
            chatTitle.setText("💬 " + (otherName != null ? otherName : "دردشة") + " #" + tripId);

        findViewById(R.id.btnBack).setOnClickListener(new TripChatClickListener(this, 0));
        findViewById(R.id.btnSend).setOnClickListener(new TripChatClickListener(this, 1));

        // ✅ تحميل الرسائل القديمة
        RetrofitClient.getService().getTripMessages(tripId).enqueue(new LoadCallback(28, this));

        // ✅ WebSocket: live messages need the connection even when no screen opened it before.
        WebSocketManager.getInstance().addListener(this);
        // The listener is added before the connection is ensured, so events arriving as soon as it
        // opens already reach this screen.
        WebSocketManager.getInstance().ensureConnected();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Without this the manager would keep a reference to the destroyed activity and keep
        // delivering events into it.
        WebSocketManager.getInstance().removeListener(this);
    }

    // ✅ WebSocket
    @Override
    public final void onWsEvent(String type, JSONObject data) {

        if (!"chat.message".equals(type)) return;
        // optInt yields 0 when trip_id is absent, and because tripId is never 0 here such events
        // are dropped.
        if (data.optInt("trip_id", 0) != tripId) return;

        // Both tasks go through runOnUiThread in this order, so the first always runs before the
        // message task.
        runOnUiThread(new TripChatRunnable(this, 0));

        Map<String, Object> msg = new HashMap<>();
        msg.put("sender_role", data.optString("sender_role"));
        msg.put("message", data.optString("message"));
        // Live events carry no created_at or is_read, so a bubble built from this map has an empty
        // time and counts as unread.
        msg.put("full_name", otherName);

        runOnUiThread(new ScreenTask(this, 9, msg));
    }

    @Override
    public final void onWsConnected() {}

    @Override
    public final void onWsDisconnected(int code, String reason) {}

    /**
     * Connection state changes need no action on this screen, so these callbacks are left empty.
     */
    @Override
    public final void onWsAuthFailed(String reason) {}

    @Override
    public final void onWsKicked(String reason) {}

    // ✅ إضافة رسالة
    public final void addMessageBubble(Map<String, Object> msg) {

        String senderRole = String.valueOf(msg.get("sender_role"));
        String text       = String.valueOf(msg.get("message"));

        // The time is the characters at positions 11 to 15, so a value shaped like
        // YYYY-MM-DDTHH:MM:SS shows HH:MM. The value must be at least 16 characters or substring
        // throws.
        String time = !msg.containsKey("created_at") ? "" :
                String.valueOf(msg.get("created_at")).substring(11, 16);

        Object isReadObj = msg.get("is_read");

        // Read state accepts a Boolean, or a number where only 1 means read. Any other type, or no
        // key, counts as unread.
        boolean isRead = false;
        if (isReadObj instanceof Boolean) {
            isRead = (Boolean) isReadObj;
        } else if (isReadObj instanceof Number) {
            isRead = ((Number) isReadObj).intValue() == 1;
        }

        // الرسالة من أنا
        boolean isMine = senderRole.equals(myRole);

        // ======================
        // Container
        // ======================
        LinearLayout messageWrapper = new LinearLayout(this);
        messageWrapper.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, 4, 0, 4);
        messageWrapper.setLayoutParams(layoutParams);

        // END gravity moves own messages to the trailing side and START keeps the other party's on
        // the leading side.
        messageWrapper.setGravity(isMine ? Gravity.END : Gravity.START);

        // ======================
        // Bubble
        // ======================
        TextView bubble = new TextView(this);
        bubble.setText(text);
        bubble.setTextColor(0xFFF5F5F7);
        bubble.setTextSize(14f);
        bubble.setPadding(32, 20, 32, 20);

        bubble.setBackgroundResource(
                isMine ? R.drawable.bg_chat_me : R.drawable.bg_chat_other);

        LinearLayout.LayoutParams bubbleParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        // The 80 px margin sits on the side away from the sender, so a long message never spans
        // the full width.
        bubbleParams.setMargins(
                isMine ? 80 : 0,
                0,
                isMine ? 0 : 80,
                0);

        bubble.setLayoutParams(bubbleParams);

        // ======================
        // Time + Info
        // ======================
        TextView status = new TextView(this);

        String statusText = time;

        if (isMine) {
            // Ticks appear only on own messages: one tick when unread and two when read. A live
            // own message with no time shows just " ✓".
            statusText += isRead ? " ✓✓" : " ✓";
        }

        status.setText(statusText);

        status.setTextColor(
                isRead && isMine ? 0xFF4ADE80 : 0xFF666666);

        status.setTextSize(10f);

        LinearLayout.LayoutParams statusParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

        statusParams.setMargins(
                isMine ? 80 : 0,
                2,
                isMine ? 0 : 80,
                0);

        status.setLayoutParams(statusParams);

        // ======================
        // Add
        // ======================
        messageWrapper.addView(bubble);
        messageWrapper.addView(status);

        messagesContainer.addView(messageWrapper);
    }
}
