/*
 * Immutable bundle of the container, the animated child, and the callback to notify when the
 * transition ends. It holds no behaviour itself; the code that ends the transition calls
 * onComplete on the callback.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

/** fragment's end of an animated view transition: the container, the child and the effect told it ended. */
public final class ViewTransitionEnder {
    public final ViewGroup container;
    public final View child;
    public final Callback callback;

    public ViewTransitionEnder(ViewGroup container, View child, Callback callback) {
        this.container = container;
        this.child = child;
        this.callback = callback;
    }

    /** The special effect waiting for the transition. */
    public interface Callback {
        void onComplete();
    }
}
