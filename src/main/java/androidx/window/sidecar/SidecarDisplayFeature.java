/*
 * Read-only holder of one feature's bounds and type. The bounds start as an empty Rect, so getRect
 * never returns null.
 */
package androidx.window.sidecar;

import android.graphics.Rect;

/** The OEM sidecar's display feature (device-provided, compile-only): its bounds and type (1 fold, 2 hinge). */
public final class SidecarDisplayFeature {
    private Rect rect = new Rect();
    private int type;

    public Rect getRect() {
        return rect;
    }

    public int getType() {
        return type;
    }
}
