package app.core;

import android.view.KeyEvent;

/** core's KeyEventDispatcher component: handles a key event; true when handled. */
public interface KeyEventTarget {
    boolean handleKeyEvent(KeyEvent event);
}
