/*
 * Sits in Material's appbar package so it can reach that package's package-private members; each
 * method forwards one call.
 */
package com.google.android.material.appbar;

import android.view.View;

import java.util.List;

/** Package-private and protected members of Material's appbar (AppBarLayout, its behaviors) for the fragments of app.core. */
public final class AppBarAccess {
    private AppBarAccess() {}

    public static AppBarLayout findFirstDependency(List<View> views) {
        // Each call creates a new ScrollingViewBehavior just for this search; nothing is attached
        // to any view.
        return new AppBarLayout.ScrollingViewBehavior().findFirstDependency(views);
    }

    public static int getDownNestedPreScrollRange(AppBarLayout appBar) {
        return appBar.getDownNestedPreScrollRange();
    }

    public static int getTopInset(AppBarLayout appBar) {
        return appBar.getTopInset();
    }

    public static boolean isBaseBehavior(Object behavior) {
        return behavior instanceof AppBarLayout.BaseBehavior;
    }

    public static int getTopBottomOffsetForScrollingSibling(Object behavior) {
        // Only a BaseBehavior is accepted: check isBaseBehavior first, because anything else fails
        // the cast.
        return ((AppBarLayout.BaseBehavior<?>) behavior).getTopBottomOffsetForScrollingSibling();
    }
}
