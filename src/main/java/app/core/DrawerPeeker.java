/*
 * Ties one drawer edge to its layout, its gravity and the ViewDragHelper that drives drags from
 * that edge.
 */
package app.core;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

/** drawerlayout's ViewDragCallback: the layout, the drag helper of one edge and that edge's gravity. */
public final class DrawerPeeker {
    public final DrawerLayout drawerLayout;
    public final int gravity;
    /**
     * Left null by the constructor and must be assigned before any use.
     */
    public ViewDragHelper dragHelper;

    public DrawerPeeker(DrawerLayout drawerLayout, int gravity) {
        this.drawerLayout = drawerLayout;
        this.gravity = gravity;
    }
}
