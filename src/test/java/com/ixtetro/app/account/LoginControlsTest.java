/*
 * Covers the login screen's controls other than the credential form. The onboarding slides appear
 * on the first run only. Registering goes through the account-type choice. The language switch
 * persists and the screens follow it. Biometric login uses the saved credentials, and a forgotten
 * password is sent to support. Most tests call `onboardingSeen` first, because otherwise the login
 * screen diverts to the slides. Each step is checked through the intent it started and a fresh
 * launch of the next screen.
 */
package com.ixtetro.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.ixtetro.app.ui.AccountTypeActivity;
import com.ixtetro.app.ui.LoginActivity;
import com.ixtetro.app.ui.OnboardingActivity;
import com.ixtetro.app.ui.RegisterActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ralvitec.jo.R;

import app.core.AppUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

/** The login screen's other controls, the onboarding and the account type (issue 9, jobs 2 and 8). */
public class LoginControlsTest extends AccountTest {
    @Test
    public void theFirstRunShowsTheSlidesOnceThenLogin() {
        // No `onboardingSeen` is called here, so the first launch of the login screen starts the
        // slides instead.
        launch(LoginActivity.class);
        Intent slides = started();
        assertEquals(OnboardingActivity.class.getName(), screen(slides));
        OnboardingActivity onboarding = launch(OnboardingActivity.class, slides);
        // Three Next clicks move the pager from page 0 to page 3, the last one, where the button's
        // text changes to the start label.
        for (int i = 0; i < 3; i++) onboarding.binding.btnNext.performClick();
        assertEquals(3, onboarding.binding.viewPager.getCurrentItem());
        assertEquals(string(R.string.onboarding_start), onboarding.binding.btnNext.getText().toString());
        // A fourth click on the last page finishes the slides.
        onboarding.binding.btnNext.performClick();
        assertTrue(onboarding.isFinishing());

        launch(LoginActivity.class);
        // A second login launch starts nothing, which shows the onboarding flag was stored.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void registerGoesThroughTheAccountType() {
        onboardingSeen();
        launch(LoginActivity.class).binding.btnRegister.performClick();
        Intent choice = started();
        assertEquals(AccountTypeActivity.class.getName(), screen(choice));
        AccountTypeActivity type = launch(AccountTypeActivity.class, choice);
        type.binding.btnDriver.performClick();
        Intent register = started();
        assertEquals(RegisterActivity.class.getName(), screen(register));
        // Choosing driver passes `is_driver` as true to the registration screen.
        assertTrue(register.getBooleanExtra("is_driver", false));
        // The login button on the type screen only finishes that screen, which leads back to
        // login.
        type.binding.btnLogin.performClick();
        assertTrue(type.isFinishing());
    }

    @Test
    public void theLanguageSwitchIsKeptAndTheScreensTakeIt() {
        onboardingSeen();
        // The switch toggles from the default Arabic to English and saves the choice.
        launch(LoginActivity.class).binding.btnLang.performClick();
        assertEquals("en", AppUtils.getLanguage());
        // A fresh launch is needed because the locale is applied when the screen is created.
        LoginActivity login = launch(LoginActivity.class);
        assertEquals("en", login.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Under the English locale, the `language` string names the other language, the one the
        // switch would change to.
        assertEquals("العربية", login.getString(R.string.language));
        assertEquals("Log in", login.binding.btnLogin.getText().toString());
        login.binding.btnLang.performClick();
        assertEquals("ar", AppUtils.getLanguage());
        assertEquals("دخول", launch(LoginActivity.class).binding.btnLogin.getText().toString());
    }

    @Test
    public void biometricLoginUsesTheSavedCredentials() {
        onboardingSeen();
        LoginActivity login = launch(LoginActivity.class);
        // With nothing saved, the button only shows a toast and opens no prompt.
        login.binding.btnBiometric.performClick();
        assertEquals(string(R.string.biometric_no_credentials), toast());

        saveCredentials("0790000001");
        login.binding.btnBiometric.performClick();
        // The prompt appears asynchronously, so the test waits for it before succeeding the
        // authentication.
        await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        // A successful authentication logs in with the saved passenger phone and opens the
        // passenger home.
        assertEquals(PassengerHomeActivity.class.getName(), screen(started()));
    }

    /** The phone typed reaches support: in a WhatsApp message to its number, else support's phone is dialled. */
    @Test
    public void aForgottenPasswordSendsThePhoneToSupport() {
        onboardingSeen();
        LoginActivity login = launch(LoginActivity.class);
        // The loop runs twice: once with a WhatsApp number set in the contact row, and once with
        // it empty.
        for (String whatsapp : new String[] {"+962 79 000 0100", ""}) {
            set("contact", 1, "whatsapp", whatsapp);
            login.binding.btnForgotPassword.performClick();
            find(dialog().getWindow().getDecorView(), EditText.class).setText("0790000001");
            confirm();
            // Clears the shown dialogs so that `dialog()` in the next round finds the new
            // forgot-password dialog.
            ShadowDialog.reset();
            Intent sent = started();
            // An empty WhatsApp number falls back to dialling support. Otherwise the message, with
            // the typed phone, is URI-encoded into a WhatsApp link to the same number written
            // without spaces.
            assertEquals(whatsapp.isEmpty() ? "tel:+962790000100"
                    : "https://wa.me/962790000100?text=" + Uri.encode(string(R.string.forgot_password_message, "0790000001")), sent.getDataString());
        }
    }
}
