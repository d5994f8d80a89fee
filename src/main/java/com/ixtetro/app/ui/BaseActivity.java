/*
 * Every screen extends this class. It applies the language from the lang preference before the
 * screen's views are built, toggles that preference, sets or clears FLAG_SECURE, and shows an
 * update dialog that cannot be dismissed. The dialog is driven by a broadcast on
 * ACTION_UPDATE_REQUIRED carrying an update_url extra. The receiver is registered in onResume and
 * removed in onPause, so only the screen in front reacts, and a screen in the background never
 * shows the dialog.
 */
package com.ixtetro.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvitec.jo.R;

import java.util.Locale;

import app.core.AppUtils;
import app.core.BroadcastHelper;
import app.core.DialogClickHandler;

/**
 * Base of the app's screens: the language of the "lang" preference, the secure-window flag, and the
 * forced-update prompt while the screen is in front.
 */
public class BaseActivity extends AppCompatActivity {
    public static final String ACTION_UPDATE_REQUIRED = "com.ixtetro.app.UPDATE_REQUIRED";

    /**
     * One receiver instance per screen, so the object registered in onResume is the same one
     * removed in onPause.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showUpdateDialog(intent.getStringExtra("update_url"));
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The empty Configuration holds only the locale, so the override changes the language and
        // keeps the rest of the system configuration. It has to happen in attachBaseContext,
        // before the screen's resources are first used.
        Configuration config = new Configuration();
        config.setLocale(locale());
        applyOverrideConfiguration(config);
    }

    /** The locale of the "lang" preference. Arabic keeps Latin digits, as the app's amounts and codes are written. */
    public static Locale locale() {
        // For example, ar gives ar-u-nu-latn, while en or any other stored value is passed through
        // as a tag unchanged.
        return Locale.forLanguageTag("ar".equals(AppUtils.getLanguage()) ? "ar-u-nu-latn" : AppUtils.getLanguage());
    }

    /** The context in the app's language, for the services' notifications. */
    public static Context localized(Context base) {
        // Copies the base's current configuration and changes only the locale, so the returned
        // context differs from base only in language.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale());
        return base.createConfigurationContext(config);
    }

    /** Switches the app between Arabic and English; the screen is built again in the new language. */
    public static void switchLanguage(android.app.Activity activity) {
        // Any value other than ar, including a missing one, switches to ar. recreate makes a new
        // instance of the screen, whose attachBaseContext reads the new value. Other screens on
        // the stack keep the old language until they are rebuilt.
        AppUtils.getPrefs().edit().putString("lang", "ar".equals(AppUtils.getLanguage()) ? "en" : "ar").apply();
        activity.recreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BroadcastHelper.getInstance(this).registerReceiver(updateReceiver, new IntentFilter(ACTION_UPDATE_REQUIRED));
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause, mirroring the registration after super.onResume.
        BroadcastHelper.getInstance(this).unregisterReceiver(updateReceiver);
        super.onPause();
    }

    public void setSecureFlag(boolean secure) {
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        if (secure) getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** The update prompt cannot be dismissed; its button opens the update link. */
    public void showUpdateDialog(String url) {
        // The url is handed to DialogClickHandler with the number 0. A dialog is built for every
        // broadcast received, so two broadcasts stack two dialogs.
        new AlertDialog.Builder(this)
                .setTitle(R.string.update_required_title)
                .setMessage(R.string.update_required_message)
                .setCancelable(false)
                .setPositiveButton(R.string.update_now, new DialogClickHandler(this, 0, url))
                .show();
    }
}
