/*
 * A Handler callback: a message whose what code matches the configured one resets the ProviderSlot
 * carried in its obj, on the handler's thread.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

/** Glide's ResourceRecycler callback: a message of what 1 releases the ProviderSlot it carries. */
public final class MessageCallback implements Handler.Callback {
    public final int what;

    public MessageCallback(int what) {
        this.what = what;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Any other code returns false, so the Handler falls through to its own handleMessage.
        if (message.what != what) return false;
        ((ProviderSlot) message.obj).reset();
        return true;
    }
}
