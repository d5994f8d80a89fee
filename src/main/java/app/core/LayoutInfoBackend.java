package app.core;

import android.app.Activity;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

/** window's backend of layout listeners (WindowBackend): register and unregister a consumer. */
public interface LayoutInfoBackend {
    void registerLayoutListener(Activity activity, Executor executor, Consumer consumer);

    void unregisterLayoutListener(Consumer consumer);
}
