/*
 * Shared setup for the account tests, each step leaving the state that an earlier run or screen
 * would have left. Two of them write preferences directly; `coldStart` opens the launcher screen
 * and runs its delayed work.
 */
package com.ixtetro.app.account;

import android.content.Context;

import com.ixtetro.app.AppTest;
import com.ixtetro.app.ui.SplashActivity;

import java.util.concurrent.TimeUnit;

import app.core.AppUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Helpers of the account area's tests: the first run, the launcher screen, the saved credentials. */
abstract class AccountTest extends AppTest {
    /** The onboarding was seen on an earlier run. */
    static void onboardingSeen() {
        // `commit()` writes at once rather than in the background, so a screen launched on the
        // next line already sees the onboarding as done.
        RuntimeEnvironment.getApplication().getSharedPreferences("ralvitec_first_run", Context.MODE_PRIVATE).edit()
                .putBoolean("onboarding_done", true).commit();
    }

    /** The launcher screen, and its delay before it routes on. */
    static SplashActivity coldStart() {
        SplashActivity splash = launch(SplashActivity.class);
        // Advances the main looper 800 ms, so any work the launcher posted within that time has
        // run and started its next screen before this returns.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        return splash;
    }

    /** The phone and password that an earlier login kept (no session). */
    static void saveCredentials(String phone) {
        // Only the phone and password are written, with no token. The password matches the one the
        // other tests log in with.
        AppUtils.getPrefs().edit().putString("saved_phone", phone).putString("saved_password", "pass1234").commit();
    }
}
