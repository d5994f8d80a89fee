/*
 * Covers how the app starts. The launcher sends users without saved credentials to login, and logs
 * in by itself when they exist. Manual login stores the token and opens the home for the account's
 * role, and a wrong password keeps the user on login. A too-old app version is offered an update
 * link at both entry points. The tests read the started intents and the stored token, and look up
 * the token's user on the stub server.
 */
package com.ixtetro.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixtetro.app.ui.LoginActivity;
import com.ixtetro.app.ui.SplashActivity;
import com.ixtetro.app.ui.driver.DriverHomeActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;

import app.core.AppUtils;

import org.junit.Test;

/** The app's start: splash, login, the automatic login and the forced update (issue 2). */
public class StartPathTest extends AccountTest {
    @Test
    public void withoutSavedCredentialsTheSplashOpensLogin() {
        // Nothing is saved, so the launcher opens login and closes itself.
        SplashActivity splash = coldStart();
        assertEquals(LoginActivity.class.getName(), screen(started()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginKeepsTheTokenAndOpensTheHomeOfTheRole() {
        onboardingSeen();
        // One passenger and one driver account; each must open its own home.
        String[][] accounts = {{"0790000001", PassengerHomeActivity.class.getName()}, {"0790000002", DriverHomeActivity.class.getName()}};
        for (String[] account : accounts) {
            // The screen is relaunched in each round, because a successful login leaves it.
            LoginActivity login = launch(LoginActivity.class);
            login.binding.inputPhone.setText(account[0]);
            login.binding.inputPassword.setText("pass1234");
            login.binding.btnLogin.performClick();
            assertEquals(account[1], screen(started()));
            String token = AppUtils.getPrefs().getString("token", null);
            assertEquals(account[0], userOf(token).get("phone"));
            // The phone is also kept for later automatic logins.
            assertEquals(account[0], AppUtils.getSavedPhone());
        }
    }

    @Test
    public void aWrongPasswordShowsTheMessageAndStays() {
        onboardingSeen();
        LoginActivity login = launch(LoginActivity.class);
        login.binding.inputPhone.setText("0790000001");
        login.binding.inputPassword.setText("wrong");
        login.binding.btnLogin.performClick();
        assertEquals("رقم الهاتف أو كلمة المرور غير صحيحة", toast());
        assertFalse(login.isFinishing());
        // A refused login stores no token.
        assertNull(AppUtils.getPrefs().getString("token", null));
    }

    @Test
    public void withSavedCredentialsTheSplashLogsInByItself() {
        saveCredentials("0790000003");
        // Only the phone and password are saved; the launcher logs in with them and gets a token
        // for user 3.
        coldStart();
        assertEquals(PassengerHomeActivity.class.getName(), screen(started()));
        assertEquals(3, userOf(AppUtils.getPrefs().getString("token", null)).get("id"));
    }

    /** 426: the broadcast reaches the screen, whose prompt opens the update link, else the store's; at the splash and at login. */
    @Test
    public void anOldVersionIsOfferedTheUpdateLink() {
        saveCredentials("0790000001");
        // A minimum version of 2.0 is above the app's, so the server demands an update.
        stub.minVersion = "2.0";
        // Two cases: a given update link is opened as it is, and without one the store page is
        // opened.
        String[][] cases = {{"https://ralvitec.jo/update", "https://ralvitec.jo/update"},
                {null, "https://play.google.com/store/apps/details?id=com.ralvitec.jo"}};
        for (String[] c : cases) {
            stub.updateUrl = c[0];
            coldStart();
            // Confirms the update prompt, which starts the view intent.
            confirm();
            Intent open = started();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(c[1], open.getDataString());
            assertTrue(AppUtils.updateRequired);
            // Clears the dialogs so the next round's `confirm()` acts on the new prompt.
            org.robolectric.shadows.ShadowDialog.reset();
        }
        // The same demand must also appear after a manual login.
        onboardingSeen();
        LoginActivity login = launch(LoginActivity.class);
        login.binding.inputPhone.setText("0790000001");
        login.binding.inputPassword.setText("pass1234");
        login.binding.btnLogin.performClick();
        confirm();
        assertEquals("https://play.google.com/store/apps/details?id=com.ralvitec.jo", started().getDataString());
        // No toast shows alongside the prompt.
        assertNull(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
