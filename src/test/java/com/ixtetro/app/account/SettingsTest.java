/*
 * Checks the settings screen for user 1. The loaded profile fills the current-value texts. The
 * edit buttons open inputs, and one save sends the changes to the server. A password change is
 * refused unless the current password matches. `open` waits for the profile to arrive before a
 * test edits anything.
 */
package com.ixtetro.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixtetro.app.ui.SettingsActivity;
import com.ralvitec.jo.R;

import app.core.AppUtils;

import org.junit.Test;

/** Settings: the profile, its name and email, the password (issue 9, job 4). */
public class SettingsTest extends AccountTest {
    static SettingsActivity open() {
        SettingsActivity settings = launch(SettingsActivity.class);
        // The current name is filled only after the profile loads, so an empty text means it
        // hasn't arrived yet.
        await(() -> settings.currentNameText.length() > 0);
        return settings;
    }

    @Test
    public void theProfileLoadsAndANewNameAndEmailAreSaved() {
        signIn(1);
        SettingsActivity settings = open();
        assertEquals("sara@example.com", settings.currentEmailText.getText().toString());
        // Editing the name prefills the input with the current value.
        settings.editNameButton.performClick();
        assertEquals("سارة أحمد", settings.nameInput.getText().toString());
        settings.nameInput.setText("سارة علي");
        settings.editEmailButton.performClick();
        settings.emailInput.setText("sara@ralvitec.jo");
        // One save sends both the new name and the new email, then shows a toast and closes the
        // screen.
        settings.saveButton.performClick();

        assertEquals(string(R.string.saved_successfully), toast());
        assertTrue(settings.isFinishing());
        assertEquals("سارة علي", field("users", 1, "full_name"));
        assertEquals("sara@ralvitec.jo", field("users", 1, "email"));
    }

    @Test
    public void thePasswordChangesOnlyWithTheCurrentOne() {
        signIn(1);
        SettingsActivity settings = open();
        settings.editPasswordButton.performClick();
        settings.currentPasswordInput.setText("wrong");
        settings.newPasswordInput.setText("newpass123");
        settings.saveButton.performClick();
        // A wrong current password is refused by the server. The screen stays open and the stored
        // password is unchanged.
        assertEquals("كلمة المرور الحالية غير صحيحة", toast());
        assertFalse(settings.isFinishing());
        assertEquals("pass1234", field("users", 1, "password"));

        // The same inputs are corrected and saved again without reopening the screen.
        settings.currentPasswordInput.setText("pass1234");
        settings.saveButton.performClick();
        await(settings::isFinishing);
        assertEquals("newpass123", field("users", 1, "password"));
        // The saved password is updated too, so a later automatic login uses the new one.
        assertEquals("newpass123", AppUtils.getPrefs().getString("saved_password", null));
    }
}
