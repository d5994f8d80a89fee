/*
 * Adapts a KeyEventTarget to the KeyEventInterceptor interface, handing each key event to it and
 * returning its handled result.
 */
package app.core;

import android.view.KeyEvent;

public final class KeyEventForwarder implements KeyEventInterceptor {
    public final KeyEventTarget keyHandler;

    public KeyEventForwarder(KeyEventTarget keyEventTarget) {
        this.keyHandler = keyEventTarget;
    }

    @Override
    public final boolean onKey(KeyEvent keyEvent) {
        return this.keyHandler.handleKeyEvent(keyEvent);
    }
}
