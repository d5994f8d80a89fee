/*
 * Routes clicks from a toolbar's menu view back into the toolbar's own menu, and refreshes that
 * menu when its mode changes.
 */
package app.core;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

/** appcompat Toolbar's callbacks of its menu view: the toolbar, its item clicks and mode changes. */
public class ToolbarMenuCallbacks implements ActionMenuView.OnMenuItemClickListener {
    public final Toolbar toolbar;

    public ToolbarMenuCallbacks(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Finds the item by id and performs it with no flags; the result says whether anything
        // handled it.
        return toolbar.getMenu().performIdentifierAction(item.getItemId(), 0);
    }

    public void onMenuModeChange(MenuModel menu) {
        // The menu argument is not used; the whole toolbar menu is invalidated.
        toolbar.invalidateMenu();
    }
}
