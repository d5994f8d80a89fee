/*
 * Gives static access to LocalBroadcastManager, whose broadcasts stay inside this process; the
 * private constructor means the class is never instantiated.
 */
package app.core;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The app's in-process broadcasts. */
public final class BroadcastHelper {
    private BroadcastHelper() {}

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
