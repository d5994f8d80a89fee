/*
 * Sits in Material's behavior package to read SwipeDismissBehavior's package-private fields. Each
 * method returns the field's current value at the moment of the call.
 */
package com.google.android.material.behavior;

import androidx.customview.widget.ViewDragHelper;

/** Package-private fields of Material's SwipeDismissBehavior, for app.core's SwipeDismissDragCallback. */
public final class SwipeAccess {
    private SwipeAccess() {}

    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }

    public static float alphaStartSwipeDistance(SwipeDismissBehavior<?> behavior) {
        return behavior.alphaStartSwipeDistance;
    }

    public static float alphaEndSwipeDistance(SwipeDismissBehavior<?> behavior) {
        return behavior.alphaEndSwipeDistance;
    }

    public static ViewDragHelper viewDragHelper(SwipeDismissBehavior<?> behavior) {
        return behavior.viewDragHelper;
    }
}
