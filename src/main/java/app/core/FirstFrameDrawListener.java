/*
 * Draw listener that waits for the view's first drawn frame. On a draw while State.drawn is false,
 * it posts a RunnableTask of kind 8 to the view. State keeps the drawn flag and the work that
 * waits for it.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;

/** Glide's wait for the first drawn frame: once drawn, hardware bitmaps are allowed (RunnableTask kind 8). */
public final class FirstFrameDrawListener implements ViewTreeObserver.OnDrawListener {
    public final View view;
    public final State state = new State();

    public FirstFrameDrawListener(View view) {
        this.view = view;
    }

    @Override
    public void onDraw() {
        // Posted rather than run inline, so the work happens after the draw pass. This listener
        // never sets drawn itself.
        if (!state.drawn) view.post(new RunnableTask(this, 8, this));
    }

    /** Whether a frame was drawn, and what waits for it. */
    public static final class State {
        public boolean drawn;
        /**
         * Items waiting for the first frame; this class only holds the list.
         */
        public final ArrayList<Object> pending = new ArrayList<>();
    }
}
