/*
 * Callback a menu presenter uses to report that a menu is closing or to ask for a submenu to open.
 */
package app.core;

/** appcompat's MenuPresenter.Callback for the menus of app.core (MenuModel). */
public interface MenuPresenterCallback {
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuModel subMenu);
}
