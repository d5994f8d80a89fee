package app.core;

import com.ixtetro.app.ui.chat.TripChatActivity;

import java.util.Map;

/** Work handed to a screen's thread, chosen by kind: 9 a chat message's bubble added to the trip chat, which scrolls to it. */
public final class MapBoundsRunnable implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public MapBoundsRunnable(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                TripChatActivity act = (TripChatActivity) owner;
                act.addMessageBubble((Map<String, Object>) payload);
                act.scrollView.post(new TripChatRunnable(act, 1));
            }
        }
    }
}
