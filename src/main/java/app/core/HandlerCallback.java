/*
 * Handler callback that runs a message's own Runnable.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

/** The main handler's callback (kind 0): runs a message's own callback. */
public final class HandlerCallback implements Handler.Callback {
    public final int kind;

    public HandlerCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        Runnable callback = message.getCallback();
        // Returning false lets the Handler pass the message on to its own handleMessage.
        if (callback == null) return false;
        callback.run();
        return true;
    }
}
