/*
 * Driver screen for sending a vehicle request. onCreate binds the back button, four reason chips
 * with their check icons, a details field, a submit button and a progress bar. It then gives each
 * clickable view a VehicleRequestClickListener built with this activity and its own index.
 * selectReason stores the chosen reason and redraws all four chips, so at most one shows as
 * selected. setLoading swaps the progress bar against the submit button. The views and
 * selectedReason are public, so the listener can read and change them.
 */
package com.ixtetro.app.ui.driver;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.google.android.material.button.MaterialButton;

import app.core.VehicleRequestClickListener;

public class VehicleRequestActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public static int instanceCount;

    public ImageView backButton;
    public LinearLayout colorChip, plateChip, carChangeChip, otherChip;
    public ImageView colorChipCheck, plateChipCheck, carChangeChipCheck, otherChipCheck;
    public EditText detailsInput;
    public MaterialButton submitButton;
    public ProgressBar loadingBar;
    /**
     * Stays null until selectReason is first called.
     */
    public String selectedReason = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_request);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        backButton = findViewById(R.id.btnBack);
        colorChip = findViewById(R.id.chipColor);
        plateChip = findViewById(R.id.chipPlate);
        carChangeChip = findViewById(R.id.chipCarChange);
        otherChip = findViewById(R.id.chipOther);

        colorChipCheck = findViewById(R.id.chipColorCheck);
        plateChipCheck = findViewById(R.id.chipPlateCheck);
        carChangeChipCheck = findViewById(R.id.chipCarChangeCheck);
        otherChipCheck = findViewById(R.id.chipOtherCheck);

        detailsInput = findViewById(R.id.inputDetails);
        submitButton = findViewById(R.id.btnSubmit);
        loadingBar = findViewById(R.id.loadingBar);

        // The listener picks its action by index
        backButton.setOnClickListener(new VehicleRequestClickListener(this, 0));

        // Each chip gets a distinct index from 1 to 4, after the back button's 0; the submit
        // button takes 5.
        colorChip.setOnClickListener(new VehicleRequestClickListener(this, 1));
        plateChip.setOnClickListener(new VehicleRequestClickListener(this, 2));
        carChangeChip.setOnClickListener(new VehicleRequestClickListener(this, 3));
        otherChip.setOnClickListener(new VehicleRequestClickListener(this, 4));

        submitButton.setOnClickListener(new VehicleRequestClickListener(this, 5));
    }

    /**
     * Compares the reason with the four localized reason strings, so it must equal one of them for
     * a chip to light up. Any other non-null value is still stored but clears every chip and hides
     * every check. A null reason throws NullPointerException at the first equals call, after
     * selectedReason has already been set to null.
     */
    public final void selectReason(String reason) {
        selectedReason = reason;

        boolean isColor     = reason.equals(getString(R.string.vreason_color));
        boolean isPlate     = reason.equals(getString(R.string.vreason_plate));
        boolean isCarChange = reason.equals(getString(R.string.vreason_car_change));
        boolean isOther     = reason.equals(getString(R.string.vreason_other));

        colorChip.setSelected(isColor);
        plateChip.setSelected(isPlate);
        carChangeChip.setSelected(isCarChange);
        otherChip.setSelected(isOther);

        // Checks use INVISIBLE rather than GONE, so a hidden icon keeps its space and the chip row
        // does not shift when the selection changes.
        colorChipCheck.setVisibility(isColor     ? View.VISIBLE : View.INVISIBLE);
        plateChipCheck.setVisibility(isPlate     ? View.VISIBLE : View.INVISIBLE);
        carChangeChipCheck.setVisibility(isCarChange ? View.VISIBLE : View.INVISIBLE);
        otherChipCheck.setVisibility(isOther     ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * While loading, the bar shows and submit is disabled, so the request cannot be sent twice;
     * false hides the bar with GONE and enables submit again.
     */
    public final void setLoading(boolean loading) {
        loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!loading);
    }
}
