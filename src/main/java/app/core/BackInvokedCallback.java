/*
 * Routes one platform back-invoked event to a receiver whose type is fixed by kind, so one class
 * serves four kinds of callback target.
 */
package app.core;

import android.window.OnBackInvokedCallback;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

// kind selects how the receiver is notified of a back gesture.
public final class BackInvokedCallback implements OnBackInvokedCallback {
    public final int kind;
    public final Object receiver;

    public BackInvokedCallback(int kind, Object recv) {
        this.kind = kind;
        this.receiver = recv;
    }

    /**
     * kind and receiver must agree: 0 needs an AppCompatWindowDelegate, 1 an
     * OnBackPressedDispatcher, 2 an OnBackPressedCallback, and any other kind a Runnable. A
     * mismatch throws ClassCastException only when the gesture arrives.
     */
    public final void onBackInvoked() {
        switch (kind) {
            case 0:
                ((AppCompatWindowDelegate) receiver).handleBackInvoked();
                return;
            case 1:
                ((OnBackPressedDispatcher) receiver).onBackPressed();
                return;
            case 2:
                ((OnBackPressedCallback) receiver).handleOnBackPressed();
                return;
            default:
                ((Runnable) receiver).run();
                return;
        }
    }
}
