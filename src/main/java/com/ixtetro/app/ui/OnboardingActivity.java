/*
 * Runs the first-run slides and records their completion. isDone reads a boolean from a dedicated
 * private preferences file, and done writes it and closes the activity. onCreate routes the
 * pager's page changes to showPage, which repaints the four dots and relabels the buttons. It also
 * calls showPage(0) itself, so the first slide is drawn before any page change is reported.
 */
package com.ixtetro.app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ixtetro.app.databinding.ActivityOnboardingBinding;
import com.ralvitec.jo.R;

import app.core.MultiTypeListAdapter;

/**
 * The four slides shown once, on the app's first run, over the login screen: Next moves on, Skip or Next on the
 * last slide returns to login. Its own preferences file remembers that it was seen, so logging out (which clears
 * the app's preferences) does not show it again.
 */
public class OnboardingActivity extends BaseActivity {
    static final String PREFS = "ralvitec_first_run";
    static final String KEY_DONE = "onboarding_done";

    public ActivityOnboardingBinding binding;

    public static boolean isDone(Context context) {
        // Defaults to false, so a device with no such file or key counts as not yet onboarded.
        return prefs(context).getBoolean(KEY_DONE, false);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOnboardingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewPager.setAdapter(new MultiTypeListAdapter(this));
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        binding.btnNext.setOnClickListener(v -> {
            int page = binding.viewPager.getCurrentItem();
            // Pages run 0 to 3: from page 2 Next moves to 3, and on page 3 it calls done instead
            // of advancing.
            if (page < 3) binding.viewPager.setCurrentItem(page + 1);
            else done();
        });
        binding.btnSkip.setOnClickListener(v -> done());
        showPage(0);
    }

    void showPage(int position) {
        // The four dots are fixed here, and the last index 3 used below and by the Next button
        // assumes exactly these four slides.
        View[] dots = {binding.dot0, binding.dot1, binding.dot2, binding.dot3};
        for (int i = 0; i < dots.length; i++) {
            dots[i].setBackgroundResource(i == position ? R.drawable.onboarding_dot_active : R.drawable.onboarding_dot_inactive);
        }
        binding.btnNext.setText(position == 3 ? R.string.onboarding_start : R.string.onboarding_next);
        // INVISIBLE rather than GONE keeps Skip's space, so the layout does not shift on the last
        // page.
        binding.btnSkip.setVisibility(position == 3 ? View.INVISIBLE : View.VISIBLE);
    }

    void done() {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // flag when it returns, so isDone sees it at once.
        prefs(this).edit().putBoolean(KEY_DONE, true).apply();
        finish();
    }
}
