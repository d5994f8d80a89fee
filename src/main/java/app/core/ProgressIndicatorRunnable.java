package app.core;

import android.os.SystemClock;

import com.google.android.material.progressindicator.BaseProgressIndicator;

import app.core.Jd;

/**
 * Kind 0 shows the indicator; any other kind hides it.
 */
public final class ProgressIndicatorRunnable implements Runnable {
    public final int kind;
    public final BaseProgressIndicator indicator;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseProgressIndicator showing = this.indicator;
                int i = BaseProgressIndicator.p;
                // The show time goes into f only when e is above 0. Hiding resets f to -1.
                if (showing.e > 0) {
                    showing.f = SystemClock.uptimeMillis();
                }
                showing.setVisibility(0);
                return;
            default:
                BaseProgressIndicator hiding = this.indicator;
                int i2 = BaseProgressIndicator.p;
                ((Jd) hiding.getCurrentDrawable()).d(false, false, true);
                // Becomes INVISIBLE (4), keeping its layout space, only when no drawable is still
                // visible.
                if ((hiding.getProgressDrawable() == null || !hiding.getProgressDrawable().isVisible())
                        && (hiding.getIndeterminateDrawable() == null || !hiding.getIndeterminateDrawable().isVisible())) {
                    hiding.setVisibility(4);
                }
                hiding.f = -1L;
                return;
        }
    }

    public ProgressIndicatorRunnable(BaseProgressIndicator baseProgressIndicator, int kind) {
        this.kind = kind;
        this.indicator = baseProgressIndicator;
    }
}
