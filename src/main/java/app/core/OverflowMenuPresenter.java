/*
 * Keeps a menu presenter's state in public fields that other classes read and write.
 */
package app.core;

import android.view.View;

/**
 * The state of appcompat's ActionMenuPresenter: the menu, the callback, the menu view, the overflow popup,
 * the posted open runnable and the id of the open submenu; showOverflowMenu() shows the overflow menu.
 */
public class OverflowMenuPresenter {
    public MenuModel menu;
    public MenuPresenterCallback callback;
    public Object menuView;
    public MenuPopup overflowPopup;
    public Runnable postedOpenRunnable;
    public int openSubMenuId;

    /** Posts the open runnable (RunnableTask kind 0) for the overflow popup; false when one is pending or nothing can show. */
    public boolean showOverflowMenu() {
        // All parts must be present, and only a real View can post. The runnable is stored before
        // posting, so later calls are refused while the field stays set.
        if (postedOpenRunnable != null || menu == null || !(menuView instanceof View) || overflowPopup == null) return false;
        postedOpenRunnable = new RunnableTask(this, 0, overflowPopup);
        return ((View) menuView).post(postedOpenRunnable);
    }
}
