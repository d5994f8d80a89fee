/*
 * Runs one of two deferred jobs for an AppCompatWindowDelegate, chosen by kind, and reads and
 * writes the delegate's fields directly. Kind 0 flushes menu invalidations collected in the
 * delegate's pendingMenuFeatures bitmask. Any other kind shows the delegate's mode popup and
 * brings its view in, fading it when the decor is ready.
 */
package app.core;

import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class DelegateRunnable implements Runnable {
    public final int kind;
    public final AppCompatWindowDelegate target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Bit 1 maps to the options panel and bit 4096 to the support action bar. Each is checked
                // independently, so both can be invalidated in one run.
                if ((this.target.pendingMenuFeatures & 1) != 0) {
                    this.target.invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
                }
                if ((this.target.pendingMenuFeatures & 4096) != 0) {
                    this.target.invalidatePanelMenu(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR);
                }
                // Clearing the posted flag and the mask afterwards lets the next invalidation
                // request post a fresh runnable and start from an empty mask.
                this.target.menuInvalidatePosted = false;
                this.target.pendingMenuFeatures = 0;
                return;
            default:
                // The popup is anchored at the top centre of the mode view's window with no x or y
                // offset.
                this.target.modePopup.showAtLocation(this.target.modeView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Any earlier fadeAnimator is cancelled before alpha is reset below.
                ViewPropertyAnimatorCompat currentAnimator = this.target.fadeAnimator;
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                View view;
                // The fade runs only when the decor is installed and already laid out. Before the
                // first layout, the else branch sets alpha to 1 and makes the view VISIBLE at
                // once, without an animation.
                if (this.target.decorInstalled && (view = this.target.decorView) != null && view.isLaidOut()) {
                    this.target.modeView.setAlpha(0.0f);
                    ViewPropertyAnimatorCompat fadeIn = ViewCompat.animate(this.target.modeView);
                    fadeIn.alpha(1.0f);
                    // The animator is stored so that a later run can cancel it before starting
                    // another fade.
                    this.target.fadeAnimator = fadeIn;
                    fadeIn.setListener(new AnimationEndCallback(0, this));
                } else {
                    this.target.modeView.setAlpha(1.0f);
                    this.target.modeView.setVisibility(View.VISIBLE);
                }
                return;
        }
    }

    public DelegateRunnable(AppCompatWindowDelegate appCompatWindowDelegate, int kind) {
        this.kind = kind;
        this.target = appCompatWindowDelegate;
    }
}
