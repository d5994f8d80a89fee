/*
 * Applies the BottomAppBar's computed horizontal translation to its action menu view when run, so
 * the menu can be moved after being posted. The offset and animate flag captured at construction
 * go unchanged to the bar's getActionMenuViewTranslationX.
 */
package app.core;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarTranslateRunnable implements Runnable {
    public final BottomAppBar anchor;
    public final ActionMenuView menuView;
    public final boolean animate;
    public final int offset;

    @Override // java.lang.Runnable
    public final void run() {
        // The value returned by reflection is cast to int, so any fractional part is dropped
        // before it becomes the translation.
        this.menuView.setTranslationX((int) Reflect.call(this.anchor, "getActionMenuViewTranslationX", this.menuView, this.offset, this.animate));
    }

    public BottomBarTranslateRunnable(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int offset, boolean animate) {
        this.anchor = bottomAppBar;
        this.menuView = actionMenuView;
        this.offset = offset;
        this.animate = animate;
    }
}
