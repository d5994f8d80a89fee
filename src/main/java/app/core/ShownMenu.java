/*
 * Holds the menu model of one menu that a cascading popup displays.
 */
package app.core;

/** One menu shown by a CascadingPopup (appcompat's CascadingMenuInfo). */
public class ShownMenu {
    public MenuModel menu;
}
