/*
 * Shows the form for starting an offline trip, with pickup and drop-off inputs, a mode choice, a
 * start button and a progress bar. Both button clicks go to OfflineClickListener, which receives
 * this activity and a code: 0 for back and 1 for start. The views are kept in public fields.
 */
package com.ixtetro.app.ui.driver;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;

import app.core.OfflineClickListener;

/**
 * شاشة بدء رحلة أوفلاين
 */
public class OfflineTripActivity extends BaseActivity {

    public EditText  pickupInput, dropoffInput;
    public RadioGroup modeGroup;
    public Button    startButton;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_trip);

        pickupInput  = findViewById(R.id.etPickup);
        dropoffInput = findViewById(R.id.etDropoff);
        modeGroup    = findViewById(R.id.rgMode);
        startButton  = findViewById(R.id.btnStart);
        progressBar  = findViewById(R.id.progress);

        // The back button has no field; it is looked up here only to attach its listener.
        findViewById(R.id.btnBack).setOnClickListener(new OfflineClickListener(this, 0));
        startButton.setOnClickListener(new OfflineClickListener(this, 1));
    }
}
