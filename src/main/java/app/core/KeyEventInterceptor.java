package app.core;

import android.view.KeyEvent;

/** A listener that may take a key event first; true when taken. */
public interface KeyEventInterceptor {
    boolean onKey(KeyEvent event);
}
