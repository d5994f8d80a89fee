package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * NONE is always 0. Loading this class creates a main-looper handler that is not kept.
 */
public abstract class MainHandlers {

    public static final int NONE;

    static {
        NONE = 0;
        // Handler on the main looper; the created instance is not kept
        new Handler(Looper.getMainLooper(), new HandlerCallback(0));
    }
}
