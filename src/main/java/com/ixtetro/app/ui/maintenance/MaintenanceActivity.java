/*
 * Full-screen maintenance notice. onCreate binds a retry button, its progress bar and a status
 * dot, and wires the retry button to a BackClickListener. It also starts an endless alpha pulse on
 * the dot, which onDestroy cancels. setLoading dims and disables the button while its bar is
 * showing.
 */
package com.ixtetro.app.ui.maintenance;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.google.android.material.button.MaterialButton;

import app.core.BackClickListener;

public class MaintenanceActivity extends BaseActivity {

    public MaterialButton retryButton;
    public ProgressBar retryBar;
    public View statusDot;
    public ObjectAnimator pulse;

    /**
     * Back does not return to an earlier screen: finishAffinity closes this activity and those
     * below it in the task with the same affinity. super is not called, hence the lint
     * suppression.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        retryButton = findViewById(R.id.btnRetry);
        retryBar = findViewById(R.id.retryProgress);
        statusDot = findViewById(R.id.statusDot);

        retryButton.setOnClickListener(new BackClickListener(8, this));

        // Pulsing status dot animation
        pulse = ObjectAnimator.ofFloat(statusDot, "alpha", 1f, 0.25f);
        // With REVERSE repeat, alpha goes from 1 to 0.25 in 900 ms and back in another 900 ms, so
        // one full pulse takes 1.8 s.
        pulse.setDuration(900);
        pulse.setRepeatCount(ObjectAnimator.INFINITE);
        pulse.setRepeatMode(ObjectAnimator.REVERSE);
        pulse.setInterpolator(new AccelerateDecelerateInterpolator());
        pulse.start();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The pulse repeats forever, so it ends with the screen.
        pulse.cancel();
    }

    public final void setLoading(boolean loading) {
        retryBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        retryButton.setEnabled(!loading);
        // Half alpha marks the button as inactive while it is disabled.
        retryButton.setAlpha(loading ? 0.5f : 1f);
    }
}
