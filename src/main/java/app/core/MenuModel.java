/*
 * Holds a menu's selection callback and the presenters that are told when it closes; the menu is
 * its own root.
 */
package app.core;

import android.view.MenuItem;

import java.util.ArrayList;

/** appcompat's MenuBuilder: its callback, the presenters told when it closes, and its root menu. */
public class MenuModel {
    public MenuBuilderCallback callback;
    public final ArrayList<MenuPresenterCallback> presenters = new ArrayList<>();
    private boolean closing;

    public MenuModel getRootMenu() {
        return this;
    }

    /** Tells each presenter once; a close reached while closing is ignored. */
    public void close(boolean allMenusAreClosing) {
        // The flag stops re-entry: a presenter that calls close again from onCloseMenu returns at
        // once instead of notifying everyone a second time.
        if (closing) return;
        closing = true;
        for (MenuPresenterCallback presenter : presenters) presenter.onCloseMenu(this, allMenusAreClosing);
        closing = false;
    }

    /** Hands an enabled item to the callback; true when it was handled. */
    public boolean performItemAction(MenuItem item, int flags) {
        return item.isEnabled() && callback != null && callback.onMenuItemSelected(this, item);
    }
}
