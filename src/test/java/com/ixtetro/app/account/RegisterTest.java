/*
 * Drives the registration screen from filled fields to the stub server's new user row. A passenger
 * can arrive from a referral link and credit the referrer. A driver adds vehicle data and ride
 * modes limited by the vehicle type. Bad input is refused on the screen, and a taken phone is
 * refused by the server. `fill` sets every common field, and `account` finds the created row by
 * phone to check what was stored.
 */
package com.ixtetro.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixtetro.app.ui.RegisterActivity;
import com.ixtetro.app.ui.driver.DriverHomeActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ralvitec.jo.R;

import java.util.List;
import java.util.Map;

import app.core.AppUtils;

import org.junit.Test;

/** Registration of passengers and drivers (issue 9, job 1). */
public class RegisterTest extends AccountTest {
    /**
     * Fills every field the form requires in common. The password and its confirmation match, and
     * the terms box is ticked, so only the phone decides what happens.
     */
    static void fill(RegisterActivity a, String phone) {
        a.nameInput.setText("ريم خالد");
        a.phoneInput.setText(phone);
        a.passwordInput.setText("secret123");
        a.confirmInput.setText("secret123");
        a.femaleButton.performClick();
        a.termsCheck.setChecked(true);
    }

    static Map<String, Object> account(String phone) {
        // `get()` throws if no user has that phone, which fails the test when registration stored
        // nothing.
        return rows("users").stream().filter(u -> phone.equals(u.get("phone"))).findFirst().get();
    }

    @Test
    public void aPassengerJoinsThroughAReferralLinkAndIsLoggedIn() {
        // The referral code is taken from the `ref` query parameter of the view intent's link.
        RegisterActivity a = launch(RegisterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://ralvitec.jo/register?ref=RV1003")));
        assertEquals("RV1003", a.referralInput.getText().toString());
        // Without `is_driver`, the vehicle fields stay hidden.
        assertEquals(View.GONE, a.driverFields.getVisibility());
        fill(a, "0790000050");
        a.registerButton.performClick();

        assertEquals(PassengerHomeActivity.class.getName(), screen(started()));
        Map<String, Object> user = account("0790000050");
        assertEquals("passenger", user.get("role"));
        assertEquals("female", user.get("gender"));
        // The stored token belongs to the new row, so registration logs the user in.
        assertEquals(user, userOf(AppUtils.getPrefs().getString("token", null)));
        // User 3 owns the code used, and is credited one referral and 0.5 in earnings.
        assertEquals(1, field("users", 3, "referral_count"));
        assertEquals(0.5, field("users", 3, "referral_earnings"));
    }

    @Test
    public void aDriverRegistersTheVehicleAndTheModesItsTypeAllows() {
        RegisterActivity a = launch(RegisterActivity.class, new Intent().putExtra("is_driver", true));
        assertEquals(View.VISIBLE, a.driverFields.getVisibility());
        assertEquals(View.VISIBLE, a.driverModesSection.getVisibility());
        fill(a, "0790000060");
        a.plateInput.setText("15-98765");
        a.plateCodeInput.setText("15");
        a.registrationInput.setText("R-1");
        a.licenseInput.setText("L-1");
        a.carMakeInput.setText("Kia");
        a.carModelInput.setText("Rio");
        a.carColorInput.setText("أبيض");
        // Spinner index 1 is stored as vehicle type `taxi`.
        a.vehicleTypeSpinner.setSelection(1);
        // The mode checks update asynchronously after the type changes. For this type, drift
        // becomes allowed and speed does not.
        await(() -> a.driftModeCheck.isEnabled());
        assertFalse(a.speedModeCheck.isEnabled());
        a.driftModeCheck.setChecked(true);
        a.registerButton.performClick();

        assertEquals(DriverHomeActivity.class.getName(), screen(started()));
        Map<String, Object> user = account("0790000060");
        assertEquals("driver", user.get("role"));
        assertEquals("Kia", user.get("vehicle_brand"));
        assertEquals("taxi", user.get("vehicle_type"));
        // The two base modes are always stored, followed by the ticked drift.
        assertEquals(List.of("normal", "carpooling", "drift"), user.get("ride_modes"));
        assertEquals(false, user.get("driver_is_approved"));
    }

    @Test
    public void aMissingFieldOrATakenPhoneIsRefused() {
        RegisterActivity a = launch(RegisterActivity.class);
        fill(a, "0790000001");
        // The mismatch error is set as the text changes, before any submit.
        a.confirmInput.setText("other123");
        assertEquals(string(R.string.passwords_no_match), a.confirmInput.getError().toString());
        a.confirmInput.setText("secret123");
        // An empty name blocks the submit with a required-field error on that input.
        a.nameInput.setText("");
        a.registerButton.performClick();
        assertEquals(string(R.string.required_field), a.nameInput.getError().toString());

        a.nameInput.setText("ريم خالد");
        // The phone belongs to an existing seed user, so the server refuses it.
        a.registerButton.performClick();
        assertEquals("رقم الهاتف مسجل مسبقاً", toast());
        assertNull(AppUtils.getPrefs().getString("token", null));
        // No token is stored, and the button is enabled again for another try.
        assertTrue(a.registerButton.isEnabled());
    }
}
