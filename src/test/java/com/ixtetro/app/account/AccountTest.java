package com.ixtetro.app.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.ixtetro.app.AppTest;
import com.ixtetro.app.ui.SplashActivity;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core.AppUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the account area's tests: a signed-in user, screens, the screens they start, toasts. */
abstract class AccountTest extends AppTest {
    /** Keeps a session of a seeded user as the login does, and the credentials of the automatic login. */
    static void signIn(int userId) {
        Map<String, Object> user = stub.store.find("users", userId);
        AppUtils.getPrefs().edit().putString("token", stub.store.login(userId)).putString("role", (String) user.get("role"))
                .putString("current_mode", (String) user.get("current_mode")).putString("full_name", (String) user.get("full_name"))
                .putString("saved_phone", (String) user.get("phone")).putString("saved_password", (String) user.get("password")).commit();
    }

    /** The onboarding was seen on an earlier run. */
    static void onboardingSeen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ralvitec_first_run", Context.MODE_PRIVATE).edit()
                .putBoolean("onboarding_done", true).commit();
    }

    /** The launcher screen, and its delay before it routes on. */
    static SplashActivity coldStart() {
        SplashActivity splash = launch(SplashActivity.class);
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        return splash;
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The screen that the app starts last (waiting for a server answer first); earlier ones are dropped. */
    static Intent started() {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent last = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) continue;
        return last;
    }

    static String screen(Intent intent) {
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** The latest toast, once one is shown; the next call waits for a newer one. */
    static String toast() {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    static Dialog dialog() {
        await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }
}
