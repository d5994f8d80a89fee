/*
 * Runs one of two small chat actions chosen by kind, on whatever thread runs it. Kind 0 buzzes the
 * device and every other kind scrolls the chat to the bottom.
 */
package app.core;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import com.ixtetro.app.ui.chat.TripChatActivity;

/** Trip chat work on the main thread: 0 a short vibration for a message from the other side, 1 scroll to the newest bubble. */
public final class TripChatRunnable implements Runnable {
    public final TripChatActivity activity;
    public final int kind;

    public TripChatRunnable(TripChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // The activity may not provide a vibrator, so a null service is skipped instead of
                // failing.
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                // The argument is a duration in milliseconds, so the buzz lasts 80 ms.
                if (vibrator != null) vibrator.vibrate(80);
                return;
            }
            default:
                // FOCUS_DOWN scrolls the scroll view to its bottom edge, where the newest bubble
                // sits.
                activity.scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
