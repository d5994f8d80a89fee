/*
 * Callback a MenuModel calls when one of its items is selected or its presentation mode changes.
 */
package app.core;

import android.view.MenuItem;

/** appcompat's MenuBuilder.Callback for the menus of app.core (MenuModel). */
public interface MenuBuilderCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    void onMenuModeChange(MenuModel menu);
}
