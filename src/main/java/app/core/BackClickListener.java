package app.core;

import android.app.Activity;
import android.view.View;

/**
 * Click listener of the screens' back buttons and a few screen actions, chosen by kind: 0 agents, 5 coupons,
 * 7 earnings, 12 support tickets and 14 trip history go back (the screen closes).
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public BackClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            default:
                activity.finish();
        }
    }
}
