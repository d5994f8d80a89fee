/*
 * Checks the menu screen for signed-in users. The header shows the profile, wallet and unread
 * count, and the rows open their screens. The mode switch lets a user who may drive enter driver
 * mode and refuses one who may not. Log out clears the session on the device and the server, but
 * keeps the language and saved credentials. Results are read both from the screen and from the
 * stub server's rows, so server-side effects of the switch and the logout are checked too.
 */
package com.ixtetro.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.ContentActivity;
import com.ixtetro.app.ui.LoginActivity;
import com.ixtetro.app.ui.ModeSelectActivity;
import com.ixtetro.app.ui.SettingsActivity;
import com.ixtetro.app.ui.driver.DriverHomeActivity;

import app.core.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The menu: header, rows, mode switch, log out (issue 9, jobs 3 and 5). */
public class MenuTest extends AccountTest {
    @Test
    public void showsTheProfileWalletAndUnreadCountAndOpensTheRows() {
        signIn(1);
        ModeSelectActivity menu = launch(ModeSelectActivity.class);
        // The badge and the wallet come from separate loads, so the test waits for both.
        await(() -> menu.binding.notifBadge.getVisibility() == View.VISIBLE && menu.binding.walletBalance.length() > 0);
        assertEquals("1", menu.binding.notifBadge.getText().toString());
        assertEquals("3.500 دينار", menu.binding.walletBalance.getText().toString());
        assertEquals("سارة أحمد", menu.binding.profileName.getText().toString());
        assertEquals("0790000001", menu.binding.profilePhone.getText().toString());
        assertEquals(View.GONE, menu.binding.rowEarnings.getVisibility());

        menu.binding.rowSettings.performClick();
        assertEquals(SettingsActivity.class.getName(), screen(started()));
        menu.binding.rowPrivacy.performClick();
        Intent page = started();
        assertEquals(ContentActivity.class.getName(), screen(page));
        assertEquals("privacy", page.getStringExtra("page"));
    }

    @Test
    public void theModeSwitchOpensTheOtherHomeOrShowsTheRefusal() {
        // User 3 is allowed driver mode. The switch opens the driver home and stores the mode on
        // the device and on the server.
        signIn(3);
        launch(ModeSelectActivity.class).binding.modeSwitch.setChecked(true);
        assertEquals(DriverHomeActivity.class.getName(), screen(started()));
        assertEquals("driver", AppUtils.getPrefs().getString("current_mode", null));
        assertEquals("driver", field("users", 3, "current_mode"));

        // User 1 is refused: the switch flips back unchecked and the stored mode stays passenger.
        signIn(1);
        ModeSelectActivity menu = launch(ModeSelectActivity.class);
        menu.binding.modeSwitch.setChecked(true);
        assertEquals("سجّل ككابتن أولاً للتبديل إلى وضع الكابتن", toast());
        assertFalse(menu.binding.modeSwitch.isChecked());
        assertEquals("passenger", AppUtils.getPrefs().getString("current_mode", null));
    }

    @Test
    public void logoutDropsTheTokenItsSocketAndTheDriverOnlineAndKeepsLanguageAndCredentials() {
        signIn(2);
        online(2);
        // A non-default language is set so the test can check that logging out doesn't reset it.
        AppUtils.getPrefs().edit().putString("lang", "en").commit();
        // The token is read before logout, because afterwards it can only be looked up on the
        // server.
        String token = AppUtils.getPrefs().getString("token", null);
        Robolectric.buildService(DriverOnlineService.class).create().startCommand(0, 1);
        // Waits for the driver service's socket, so the logout has a live connection to drop.
        await(() -> connected(2));
        ModeSelectActivity menu = launch(ModeSelectActivity.class);
        menu.binding.rowLogout.performClick();
        confirm();

        Intent login = started();
        assertEquals(LoginActivity.class.getName(), screen(login));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Cleanup on the server happens after the screen change, so the test waits for the token
        // to be gone and the socket closed.
        await(() -> userOf(token) == null && !connected(2));
        assertEquals(false, field("users", 2, "driver_is_online"));
        assertNull(AppUtils.getPrefs().getString("token", null));
        assertNull(AppUtils.getPrefs().getString("current_mode", null));
        assertEquals("en", AppUtils.getLanguage());
        // The saved phone and password survive the logout, unlike the token and the mode.
        assertEquals("0790000002", AppUtils.getSavedPhone());
        assertEquals("pass1234", AppUtils.getPrefs().getString("saved_password", null));
    }
}
