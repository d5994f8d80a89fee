package app.core;

import android.view.MenuItem;

/** appcompat's MenuItemHoverListener for the menus of app.core (MenuModel). */
public interface ItemHoverListener {
    void onItemHoverEnter(MenuModel menu, MenuItem item);

    void onItemHoverExit(MenuModel menu, MenuItem item);
}
