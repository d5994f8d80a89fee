/*
 * Shows the account settings screen. onCreate binds the current-value labels, the edit rows and
 * the inputs, and attaches one click-listener class with codes 0 to 4 to back, edit name, edit
 * email, edit password and save. It then starts loading the profile asynchronously, with this
 * activity handed to the callback. setSaving switches the progress bar and the save button
 * together.
 */
package com.ixtetro.app.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

import app.core.SettingsClickListener;
import app.core.AppUtils;
import app.core.LoadCallback;
import app.core.RetrofitClient;

public class SettingsActivity extends BaseActivity {

    public TextView currentNameText, currentEmailText;
    public LinearLayout editNameButton, editEmailButton, editPasswordButton, passwordFields;
    public EditText nameInput, emailInput, currentPasswordInput, newPasswordInput;
    public MaterialButton saveButton;
    public ProgressBar progressBar;

    /**
     * Both editing flags start false, so the screen opens with no edit mode on.
     */
    public boolean nameEditing     = false;
    public boolean passwordEditing = false;

    /**
     * REQUEST_CODE is a compile-time 0; DEFAULT_FLAG is a mutable static that starts at 0.
     */
    public static final int REQUEST_CODE = 0;
    public static int DEFAULT_FLAG;

    @Override
    public final void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_settings);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        currentNameText   = findViewById(R.id.currentName);
        currentEmailText  = findViewById(R.id.currentEmail);
        editNameButton      = findViewById(R.id.btnEditName);
        editEmailButton     = findViewById(R.id.btnEditEmail);
        editPasswordButton  = findViewById(R.id.btnEditPassword);
        nameInput         = findViewById(R.id.inputName);
        emailInput        = findViewById(R.id.inputEmail);
        currentPasswordInput = findViewById(R.id.inputCurrentPassword);
        newPasswordInput  = findViewById(R.id.inputNewPassword);
        passwordFields    = findViewById(R.id.passwordFields);
        saveButton        = findViewById(R.id.btnSave);
        progressBar       = findViewById(R.id.progressBar);

        findViewById(R.id.btnBack).setOnClickListener(new SettingsClickListener(this, 0));

        // Drivers cannot change their name from here
        String role = AppUtils.getPrefs().getString("role", "passenger");
        // The role defaults to "passenger" when none is saved. "driver" and "both" hide the name
        // row; its listener is still attached below, but a gone view receives no taps.
        if ("driver".equals(role) || "both".equals(role)) {
            editNameButton.setVisibility(View.GONE);
        }
        editNameButton.setOnClickListener(new SettingsClickListener(this, 1));

        editEmailButton.setOnClickListener(new SettingsClickListener(this, 2));

        editPasswordButton.setOnClickListener(new SettingsClickListener(this, 3));

        saveButton.setOnClickListener(new SettingsClickListener(this, 4));

        // The request runs asynchronously, and LoadCallback with code 15 receives this activity to
        // act on the result.
        RetrofitClient.getService().profile().enqueue(new LoadCallback(15, this));
    }

    /**
     * Shows the progress bar and disables save for the duration of a save, then reverses both.
     */
    public final void setSaving(boolean s) {
        progressBar.setVisibility(s ? View.VISIBLE : View.GONE);
        saveButton.setEnabled(!s);
    }
}
