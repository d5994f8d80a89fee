package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Kind 0 flushes pending panel-menu invalidations. Any other kind shows the mode popup and fades
 * it in.
 */
public final class DelegateRunnable implements Runnable {
    public final int kind;
    public final AppCompatWindowDelegate target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AppCompatWindowDelegate appCompatWindowDelegate = this.target;
                // Bit 1 maps to panel 0 and bit 4096 to feature 108. Each is checked
                // independently, so both can be invalidated in one run.
                if ((appCompatWindowDelegate.pendingMenuFeatures & 1) != 0) {
                    appCompatWindowDelegate.invalidatePanelMenu(0);
                }
                AppCompatWindowDelegate appCompatWindowDelegate2 = this.target;
                if ((appCompatWindowDelegate2.pendingMenuFeatures & 4096) != 0) {
                    appCompatWindowDelegate2.invalidatePanelMenu(108);
                }
                AppCompatWindowDelegate appCompatWindowDelegate3 = this.target;
                // Reset after both checks so the next request posts a fresh run.
                appCompatWindowDelegate3.menuInvalidatePosted = false;
                appCompatWindowDelegate3.pendingMenuFeatures = 0;
                return;
            default:
                AppCompatWindowDelegate appCompatWindowDelegate4 = this.target;
                // 55 is Gravity.TOP | Gravity.CENTER_HORIZONTAL.
                appCompatWindowDelegate4.modePopup.showAtLocation(appCompatWindowDelegate4.modeView, 55, 0, 0);
                // Any earlier fadeAnimator is cancelled before alpha is reset below.
                ViewPropertyAnimatorCompat currentAnimator = this.target.fadeAnimator;
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                AppCompatWindowDelegate appCompatWindowDelegate5 = this.target;
                View view;
                // Fades in only once the decor view is installed and laid out; otherwise the view
                // is shown at full alpha at once.
                if (appCompatWindowDelegate5.decorInstalled && (view = appCompatWindowDelegate5.decorView) != null && view.isLaidOut()) {
                    this.target.modeView.setAlpha(0.0f);
                    ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate(this.target.modeView);
                    fadeIn.alpha(1.0f);
                    AppCompatWindowDelegate appCompatWindowDelegate6 = this.target;
                    appCompatWindowDelegate6.fadeAnimator = fadeIn;
                    fadeIn.setListener(new AnimationEndCallback(0, this));
                } else {
                    this.target.modeView.setAlpha(1.0f);
                    this.target.modeView.setVisibility(0);
                }
                return;
        }
    }

    public DelegateRunnable(AppCompatWindowDelegate appCompatWindowDelegate, int kind) {
        this.kind = kind;
        this.target = appCompatWindowDelegate;
    }
}
