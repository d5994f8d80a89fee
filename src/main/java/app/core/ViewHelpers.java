/*
 * Static wrappers that each forward to one platform method on views, accessibility nodes, velocity
 * trackers or view configuration. Each returns the platform result unchanged and adds no checks or
 * fallbacks.
 */
package app.core;

import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

public abstract class ViewHelpers {
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction() {
        // Returns the platform's scroll-in-direction accessibility action constant.
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    public static float getAxisVelocity(VelocityTracker tracker, int axis) {
        // Velocity along the given motion axis, as last computed by the tracker.
        return tracker.getAxisVelocity(axis);
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo node, Rect outBounds) {
        // Writes the node's window-relative bounds into outBounds rather than returning a new
        // Rect.
        node.getBoundsInWindow(outBounds);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo node) {
        return node.getContainerTitle();
    }

    public static int getMaxFlingVelocity(ViewConfiguration config, int deviceId, int source, int axis) {
        // Arguments pass in deviceId, source, axis order, so the limit can differ per input device
        // and axis.
        return config.getScaledMaximumFlingVelocity(deviceId, source, axis);
    }

    public static int getMinFlingVelocity(ViewConfiguration config, int deviceId, int source, int axis) {
        // Same argument order as the maximum above.
        return config.getScaledMinimumFlingVelocity(deviceId, source, axis);
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo node) {
        return node.isAccessibilityDataSensitive();
    }

    public static void setLineHeightCompat(TextView textView, int unit, float lineHeight) {
        // unit is a TypedValue complex unit that sets how lineHeight is read, e.g. pixels or
        // scaled pixels.
        textView.setLineHeight(unit, lineHeight);
    }
}
