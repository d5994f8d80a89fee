/*
 * Holds the state a cascading menu popup shares: a main-thread handler for delayed hover work, and
 * the list of menus currently shown.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** appcompat's CascadingMenuPopup: the handler of hover steps and the menus it shows. */
public class CascadingPopup {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<ShownMenu> shownMenus = new ArrayList<>();
}
