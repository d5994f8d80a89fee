/*
 * Carries out a delayed show (kind 0) or hide (any other kind) for a BaseProgressIndicator,
 * writing its private fields through Reflect. Show records the start time when a show delay is set
 * and makes the view visible. Hide first turns off the current drawable, then checks the drawables
 * and clears the start time.
 */
package app.core;

import android.os.SystemClock;
import android.view.View;

import com.google.android.material.progressindicator.BaseProgressIndicator;

public final class ProgressIndicatorRunnable implements Runnable {
    public final int kind;
    public final BaseProgressIndicator indicator;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseProgressIndicator showing = this.indicator;
                // The show time is kept only when there is a show delay. Hiding resets it to -1.
                if ((int) Reflect.get(showing, "showDelay") > 0) {
                    Reflect.set(showing, "lastShowStartTime", SystemClock.uptimeMillis());
                }
                showing.setVisibility(View.VISIBLE);
                return;
            default:
                BaseProgressIndicator hiding = this.indicator;
                // The current drawable is turned off first, so the visibility check below sees its
                // new state.
                Reflect.call(hiding.getCurrentDrawable(), "setVisible", false, false, true);
                // Becomes INVISIBLE, keeping its layout space, only when no drawable is still
                // visible.
                if ((hiding.getProgressDrawable() == null || !hiding.getProgressDrawable().isVisible())
                        && (hiding.getIndeterminateDrawable() == null || !hiding.getIndeterminateDrawable().isVisible())) {
                    hiding.setVisibility(View.INVISIBLE);
                }
                Reflect.set(hiding, "lastShowStartTime", -1L);
                return;
        }
    }

    public ProgressIndicatorRunnable(BaseProgressIndicator baseProgressIndicator, int kind) {
        this.kind = kind;
        this.indicator = baseProgressIndicator;
    }
}
