/*
 * Turns taps on the trip chat into actions: kind 0 closes the chat; every other kind reads the
 * input box and posts its text to the trip's chat. Sending is asynchronous, and the reply goes to
 * a LoadCallback bound to the same activity.
 */
package app.core;

import android.view.View;

import com.ixtetro.app.ui.chat.TripChatActivity;

import java.util.HashMap;

/** The trip chat's buttons: 0 back, 1 send the typed message (an empty one is not sent). */
public final class TripChatClickListener implements View.OnClickListener {
    public final TripChatActivity activity;
    public final int kind;

    public TripChatClickListener(TripChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 0 takes the send path, so only 0 needs its own case.
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default: {
                String text = StringFormatter.textOf(activity.inputMessage);
                // Nothing is sent and no request is made for an empty input, so tapping send on a
                // blank box does nothing.
                if (text.isEmpty()) return;
                HashMap<String, Object> body = new HashMap<>();
                body.put("message", text);
                // The answer is the stored message; LoadCallback 28 shows it and empties the input.
                RetrofitClient.getService().sendTripMessage(activity.tripId, body).enqueue(new LoadCallback(28, activity));
            }
        }
    }
}
