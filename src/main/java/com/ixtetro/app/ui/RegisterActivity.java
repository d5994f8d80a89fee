/*
 * Builds the sign-up screen for both passengers and drivers. onCreate binds every input, fills the
 * spinners, wires numbered listener objects back to this activity, and then sets the starting role
 * and gender. Those listeners work on the public fields and can call the public helpers:
 * setDriverMode, setGender, styleToggleButton and setLoading keep the toggle buttons and section
 * visibility in step with the isDriver and gender state. The two password fields are compared by
 * updatePasswordMatchState, and a referral code given as a query parameter in the launching link
 * prefills its field.
 */
package com.ixtetro.app.ui;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.core.RegisterClickListener;
import app.core.ModeCheckListener;
import app.core.PasswordTextWatcher;
import app.core.SpinnerSelectListener;

public class RegisterActivity extends BaseActivity {

    public EditText nameInput, phoneInput, emailInput, passwordInput, confirmInput, referralInput;
    public EditText plateInput, plateCodeInput, registrationInput, licenseInput;
    public EditText carMakeInput, carModelInput, carColorInput;
    public Spinner homeSpinner, workSpinner, yearSpinner, engineSpinner, vehicleTypeSpinner;
    public MaterialButton passengerTypeButton, driverTypeButton, maleButton, femaleButton, registerButton;
    public CheckBox termsCheck;
    public TextView viewTermsText, loginText;
    public ProgressBar loadingBar;
    public LinearLayout driverFields, driverModesSection;

    public CheckBox normalModeCheck, driftModeCheck, speedModeCheck, carpoolingModeCheck;

    /**
     * Mirrors the role last passed to setDriverMode. It starts false, so the form opens as a
     * passenger form unless the launching intent asks for a driver.
     */
    public boolean isDriver = false;

    /**
     * Null means no gender is chosen. setGender keeps this value and the two button styles in
     * step, and only "male" or "female" highlights a button.
     */
    public String gender = null;

    /**
     * The twelve region labels are shared by the home and work spinners, so a given position means
     * the same region in both.
     */
    public static final String[] regionOptions = {
        "عمان", "إربد", "الزرقاء", "البلقاء", "المفرق",
        "جرش", "عجلون", "مادبا", "الكرك", "الطفيلة", "معان", "العقبة"
    };


    @Override public final void onCreate(Bundle s) {
        super.onCreate(s);
        setContentView(R.layout.activity_register);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        nameInput         = findViewById(R.id.inputName);
        phoneInput        = findViewById(R.id.inputPhone);
        emailInput        = findViewById(R.id.inputEmail);
        passwordInput       = findViewById(R.id.inputPassword);
        confirmInput        = findViewById(R.id.inputConfirm);
        referralInput       = findViewById(R.id.inputReferral);
        plateInput          = findViewById(R.id.inputPlate);
        plateCodeInput      = findViewById(R.id.inputPlateCode);
        registrationInput   = findViewById(R.id.inputRegistration);
        licenseInput        = findViewById(R.id.inputLicense);
        carMakeInput        = findViewById(R.id.inputCarMake);
        carModelInput       = findViewById(R.id.inputCarModel);
        carColorInput       = findViewById(R.id.inputCarColor);
        homeSpinner         = findViewById(R.id.spinnerHome);
        workSpinner         = findViewById(R.id.spinnerWork);
        yearSpinner             = findViewById(R.id.spinnerYear);
        engineSpinner           = findViewById(R.id.spinnerEngine);
        vehicleTypeSpinner      = findViewById(R.id.spinnerVehicleType);
        driverFields        = findViewById(R.id.driverFields);
        registerButton      = findViewById(R.id.btnRegister);
        passengerTypeButton = findViewById(R.id.btnTypePassenger);
        driverTypeButton    = findViewById(R.id.btnTypeDriver);
        maleButton          = findViewById(R.id.btnGenderMale);
        femaleButton        = findViewById(R.id.btnGenderFemale);
        termsCheck          = findViewById(R.id.checkTerms);
        viewTermsText       = findViewById(R.id.btnViewTerms);
        loginText           = findViewById(R.id.btnLogin);
        loadingBar          = findViewById(R.id.loadingBar);
        driverModesSection  = findViewById(R.id.driverModesSection);
        normalModeCheck     = findViewById(R.id.checkModeNormal);
        driftModeCheck      = findViewById(R.id.checkModeDrift);
        speedModeCheck      = findViewById(R.id.checkModeSpeed);
        carpoolingModeCheck = findViewById(R.id.checkModeCarpooling);

        // Carpooling is shown as always on and locked. The null check lets the screen load even
        // when the layout has no such box.
        if (carpoolingModeCheck != null) {
            carpoolingModeCheck.setChecked(true);
            carpoolingModeCheck.setEnabled(false);
        }

        // Each field gets its own watcher, code 0 for the password and 1 for the confirmation, so
        // editing either side can trigger a recheck.
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this, 0));
        confirmInput.addTextChangedListener(new PasswordTextWatcher(this, 1));

        // A launching link carrying ?ref=ABC fills the referral field with ABC. A missing or empty
        // parameter leaves the field as it is.
        Uri data = getIntent().getData();
        if (data != null) {
            String ref = data.getQueryParameter("ref");
            if (ref != null && !ref.isEmpty()) referralInput.setText(ref);
        }

        homeSpinner.setAdapter(createAdapter(regionOptions));
        workSpinner.setAdapter(createAdapter(regionOptions));

        // Years run newest first, from 2027 down to 1990. That gives 38 entries, and 2027 is the
        // default selection.
        ArrayList<String> years = new ArrayList<>();
        for (int y = 2027; y >= 1990; y--) years.add(String.valueOf(y));
        yearSpinner.setAdapter(createAdapter(years.toArray(new String[0])));

        engineSpinner.setAdapter(createAdapter(new String[]{"بنزين / ديزل", getString(R.string.engine_hybrid), getString(R.string.engine_electric)}));

        vehicleTypeSpinner.setAdapter(createAdapter(new String[]{
            "سيارة خصوصية", "تاكسي", "باص", "بكم / شاحنة صغيرة", "أخرى"
        }));

        // A single listener class serves all seven controls. Each instance is told apart by the
        // integer code passed along with this activity.
        passengerTypeButton.setOnClickListener(new RegisterClickListener(this, 0));
        driverTypeButton.setOnClickListener(new RegisterClickListener(this, 1));
        maleButton.setOnClickListener(new RegisterClickListener(this, 2));
        femaleButton.setOnClickListener(new RegisterClickListener(this, 3));
        viewTermsText.setOnClickListener(new RegisterClickListener(this, 4));
        registerButton.setOnClickListener(new RegisterClickListener(this, 5));
        loginText.setOnClickListener(new RegisterClickListener(this, 6));

        // Normal mode is always checked and cannot be changed, unlike drift and speed, which get
        // listeners below.
        normalModeCheck.setChecked(true);
        normalModeCheck.setEnabled(false);

        // One listener instance, built with code 2, is shared by the vehicle type, year and engine
        // spinners.
        android.widget.AdapterView.OnItemSelectedListener changeListener = new SpinnerSelectListener(2, this);
        vehicleTypeSpinner.setOnItemSelectedListener(changeListener);
        yearSpinner.setOnItemSelectedListener(changeListener);
        engineSpinner.setOnItemSelectedListener(changeListener);

        driftModeCheck.setOnCheckedChangeListener(new ModeCheckListener(this, 0));
        speedModeCheck.setOnCheckedChangeListener(new ModeCheckListener(this, 1));

        // The first call hides the driver sections and styles the passenger button as active, and
        // setGender(null) leaves both gender buttons unhighlighted. The "is_driver" extra, which
        // defaults to false, can then switch the form to driver mode.
        setDriverMode(false);
        setGender(null);

        boolean driverIntent = getIntent().getBooleanExtra("is_driver", false);
        setDriverMode(driverIntent);
    }

    /**
     * This method is static and takes the activity explicitly. An empty confirmation clears the
     * error and returns without touching the tint, so the last green or red stays. Otherwise an
     * exact match gives green with no error. For example, "abc" against "ab" shows the mismatch
     * message and red.
     */
    public static void updatePasswordMatchState(RegisterActivity activity) {
        String password = activity.passwordInput.getText().toString();
        String confirm = activity.confirmInput.getText().toString();
        if (confirm.isEmpty()) {
            activity.confirmInput.setError(null);
            return;
        }
        if (password.equals(confirm)) {
            activity.confirmInput.setError(null);
            activity.confirmInput.setBackgroundTintList(android.content.res.ColorStateList.valueOf(0xFF43A047));
        } else {
            activity.confirmInput.setError(activity.getString(R.string.passwords_no_match));
            activity.confirmInput.setBackgroundTintList(android.content.res.ColorStateList.valueOf(0xFFE53935));
        }
    }

    /**
     * Both driver-only sections are shown only for drivers. The two type buttons always get
     * opposite styles, so exactly one looks active.
     */
    public final void setDriverMode(boolean driver) {
        isDriver = driver;
        driverFields.setVisibility(driver ? View.VISIBLE : View.GONE);
        driverModesSection.setVisibility(driver ? View.VISIBLE : View.GONE);
        styleToggleButton(driverTypeButton, driver);
        styleToggleButton(passengerTypeButton, !driver);
    }

    /**
     * Uses the platform's standard spinner item and drop-down layouts for every spinner on this
     * screen.
     */
    public final ArrayAdapter<String> createAdapter(String[] items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    // Server-side keys, in the same order as the vehicle type spinner entries
    public final String getSelectedVehicleType() {
        int position = vehicleTypeSpinner.getSelectedItemPosition();
        // Position 1, the second spinner entry, returns "taxi".
        return (new String[]{"private", "taxi", "bus", "pickup", "other"})[position];
    }

    /**
     * Null or any other string leaves both gender buttons in the inactive style.
     */
    public final void setGender(String g) {
        gender = g;
        styleToggleButton(maleButton, "male".equals(g));
        styleToggleButton(femaleButton, "female".equals(g));
    }

    /**
     * The colours are read from resources on every call. An active button gets a gold fill, bg_0
     * text and no border. An inactive one gets a transparent fill, muted text and a 2-pixel muted
     * border.
     */
    public final void styleToggleButton(MaterialButton btn, boolean active) {
        int gold = getResources().getColor(R.color.gold);
        int bg0  = getResources().getColor(R.color.bg_0);
        int mute = getResources().getColor(R.color.text_muted);
        if (active) {
            btn.setBackgroundTintList(android.content.res.ColorStateList.valueOf(gold));
            btn.setTextColor(bg0);
            btn.setStrokeWidth(0);
        } else {
            btn.setBackgroundTintList(android.content.res.ColorStateList.valueOf(Color.TRANSPARENT));
            btn.setTextColor(mute);
            btn.setStrokeColor(android.content.res.ColorStateList.valueOf(mute));
            btn.setStrokeWidth(2);
        }
    }

    /**
     * The register button is disabled while the bar is visible, so the form cannot be sent again
     * while a request is in progress.
     */
    public final void setLoading(boolean on) {
        loadingBar.setVisibility(on ? View.VISIBLE : View.GONE);
        registerButton.setEnabled(!on);
    }

}
