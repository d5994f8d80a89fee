/*
 * Ties an auto-scroll run to its list: the list is also the touch target, and the scroll state
 * supplies the velocity that decides whether the run goes on.
 */
package app.core;

import android.view.View;
import android.widget.ListView;

/** core's ListViewAutoScrollHelper: the list it scrolls, its touch target and the state of the scroll run. */
public final class ScrollAnimator {
    public final ListView listView;
    public final View targetView;
    public final ScrollState scrollState = new ScrollState();
    public boolean animating, needsCancel, needsReset;

    public ScrollAnimator(ListView listView) {
        this.listView = listView;
        this.targetView = listView;
    }

    /** True while there is a velocity and the list can still scroll that way. */
    public boolean shouldAnimate() {
        // The sign of the velocity picks the direction: -3.2 becomes -1, which asks whether the
        // list can scroll up, so a list already at its top ends the run.
        return scrollState.velocityY != 0 && listView.canScrollList((int) Math.signum(scrollState.velocityY));
    }
}
