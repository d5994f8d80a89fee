/*
 * A submenu that hands root lookups to its parent, walking upward until some menu answers.
 */
package app.core;

import android.view.MenuItem;

/** appcompat's SubMenuBuilder: the item that opens it and the menu it belongs to. */
public class SubMenuModel extends MenuModel {
    public MenuItem item;
    public MenuModel parentMenu;

    @Override
    public MenuModel getRootMenu() {
        // parentMenu must be set before this call, or it throws NullPointerException.
        return parentMenu.getRootMenu();
    }
}
