/*
 * Runs one posted action chosen by kind. The target is cast to whatever that kind needs, so a
 * target of the wrong type throws ClassCastException.
 */
package app.core;

import android.view.View;

import com.ixtetro.app.ui.SplashActivity;

/** Kind 0 hides a view at the end of its fade-out; kind 18 routes the splash screen onward. */
public final class SplashRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SplashRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((View) target).setVisibility(View.GONE);
                break;
            case 18:
                SplashActivity activity = (SplashActivity) target;
                // Routing is skipped once the activity is finishing, so a late run after the
                // splash has closed opens no further screen.
                if (!activity.isFinishing()) SplashActivity.routeToNextScreen(activity);
                break;
        }
    }
}
