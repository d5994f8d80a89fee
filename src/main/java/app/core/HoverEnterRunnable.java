/*
 * Runnable for a hover step in a cascading menu. It closes the menu shown next, then opens the
 * hovered item's submenu if it has one. The holder passed in is not stored.
 */
package app.core;

import android.view.MenuItem;

/** appcompat's cascading-menu hover step (the popup, here a ContentHolder, is not needed): closes the next shown menu, then opens the hovered item's submenu. */
public final class HoverEnterRunnable implements Runnable {
    private final ShownMenu next;
    private final MenuItem item;
    private final MenuModel menu;

    public HoverEnterRunnable(ContentHolder holder, ShownMenu next, MenuItem item, MenuModel menu) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        // A null next means no deeper menu is open, so there is nothing to close.
        if (next != null) next.menu.close(false);
        // Only an enabled item with a submenu is acted on; any other item just leaves the deeper
        // menu closed.
        if (item.isEnabled() && item.hasSubMenu()) menu.performItemAction(item, 4);
    }
}
