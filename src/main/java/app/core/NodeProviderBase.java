/*
 * Adapts a ContentHolder to the platform's AccessibilityNodeProvider, so the virtual views that
 * holder exposes reach accessibility services.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** core's platform AccessibilityNodeProvider that hands its calls to a ContentHolder's node methods. */
public class NodeProviderBase extends AccessibilityNodeProvider {
    final ContentHolder compat;

    public NodeProviderBase(ContentHolder compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat node = compat.createNode(virtualViewId);
        // The holder works with compat nodes, and unwrap hands back the platform node. A null from
        // the holder, meaning no such node, stays null.
        return node == null ? null : node.unwrap();
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat node = compat.findFocusedNode(focus);
        return node == null ? null : node.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The result passes through unchanged: true only when the holder handled the action.
        return compat.performAction(virtualViewId, action, arguments);
    }
}
