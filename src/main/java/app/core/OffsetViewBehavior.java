/*
 * A CoordinatorLayout behavior whose layout pass goes through an overridable layoutChild step. By
 * default that step lets the parent lay the child out as usual.
 */
package app.core;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Material's ViewOffsetBehavior (package-private there): lays its child out through layoutChild. */
public abstract class OffsetViewBehavior extends CoordinatorLayout.Behavior<View> {
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        // Returning true tells CoordinatorLayout the child has been laid out, so it skips its own
        // default layout for that child.
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
}
