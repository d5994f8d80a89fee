/*
 * Builds the menu in onCreate from stored preferences, choosing driver or passenger rows by
 * current_mode, and refreshes the header from the server on every onResume. The mode switch posts
 * the opposite mode. On success, the stored mode and role are replaced and the new home starts in
 * a cleared task. On failure, the switch is set back without firing its listener. The mode field
 * is read once in onCreate and is the mode the whole screen was built for.
 */
package com.ixtetro.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.ixtetro.app.data.models.User;
import com.ixtetro.app.databinding.ActivityModeSelectBinding;
import com.ixtetro.app.ui.driver.AgentsActivity;
import com.ixtetro.app.ui.driver.BalanceActivity;
import com.ixtetro.app.ui.driver.DriverHomeActivity;
import com.ixtetro.app.ui.driver.DriverVerificationActivity;
import com.ixtetro.app.ui.driver.EarningsActivity;
import com.ixtetro.app.ui.driver.VehicleRequestActivity;
import com.ixtetro.app.ui.passenger.CouponsActivity;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;
import com.ixtetro.app.ui.passenger.TripHistoryActivity;
import com.ralvitec.jo.R;

import java.util.HashMap;
import java.util.Map;

import app.core.RetrofitClient;
import app.core.AppUtils;
import app.core.DataCallback;
import app.core.SwitchingRunnable;
import app.core.Toaster;

/**
 * The menu: the profile, the wallet, the unread notifications, the passenger/driver mode switch, and a row for
 * each of the account's screens (the driver's rows show in driver mode, the passenger's in passenger mode).
 */
public class ModeSelectActivity extends BaseActivity {
    public static int DEFAULT_STATE5;

    public ActivityModeSelectBinding binding;
    /**
     * Decides the visible rows and the balance source in loadHeader, and is the state the switch
     * returns to after an error.
     */
    String mode;

    /**
     * Kept in a field so onError can detach and then reattach this same listener.
     */
    private final CompoundButton.OnCheckedChangeListener modeListener = (button, checked) -> switchMode(checked ? "driver" : "passenger");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModeSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mode = AppUtils.getPrefs().getString("current_mode", "passenger");
        boolean driver = "driver".equals(mode);
        binding.profileName.setText(AppUtils.getPrefs().getString("full_name", ""));
        // These stored values show at once; loadHeader replaces them with the server's when its
        // answer arrives.
        binding.profilePhone.setText(AppUtils.getSavedPhone());
        binding.appVersion.setText(getString(R.string.app_version, AppUtils.getVersionName()));
        // The switch is checked before the listener is attached, so restoring the current state
        // does not post a mode switch.
        binding.modeSwitch.setChecked(driver);
        binding.modeSwitch.setOnCheckedChangeListener(modeListener);
        binding.modeSwitchTitle.setText(driver ? R.string.mode_driver : R.string.mode_passenger);
        binding.modeSwitchSub.setText(driver ? R.string.switch_to_passenger : R.string.switch_to_driver);
        // These five rows show only in driver mode and the two below only in passenger mode; all
        // other rows show in both.
        for (View row : new View[]{binding.rowEarnings, binding.rowAgents, binding.rowVehicle, binding.rowVerification, binding.rowWallet}) {
            row.setVisibility(driver ? View.VISIBLE : View.GONE);
        }
        for (View row : new View[]{binding.rowTrips, binding.rowCoupons}) row.setVisibility(driver ? View.GONE : View.VISIBLE);

        open(binding.rowTrips, TripHistoryActivity.class);
        open(binding.rowCoupons, CouponsActivity.class);
        open(binding.rowWallet, BalanceActivity.class);
        open(binding.rowEarnings, EarningsActivity.class);
        open(binding.rowAgents, AgentsActivity.class);
        open(binding.rowVehicle, VehicleRequestActivity.class);
        open(binding.rowVerification, DriverVerificationActivity.class);
        open(binding.rowNotifications, NotificationsActivity.class);
        open(binding.rowSupport, SupportTicketsActivity.class);
        open(binding.rowContact, ContactActivity.class);
        open(binding.rowSettings, SettingsActivity.class);
        binding.rowTerms.setOnClickListener(v -> startActivity(new Intent(this, ContentActivity.class).putExtra("page", "terms")));
        binding.rowPrivacy.setOnClickListener(v -> startActivity(new Intent(this, ContentActivity.class).putExtra("page", "privacy")));
        binding.rowInviteUsers.setOnClickListener(v -> startActivity(new Intent(this, ReferralActivity.class).putExtra("invite", "users")));
        binding.rowInviteCaptain.setOnClickListener(v -> startActivity(new Intent(this, ReferralActivity.class).putExtra("invite", "captains")));
        binding.rowLang.setOnClickListener(v -> switchLanguage(this));
        // Logout asks for confirmation first; on confirm, a SwitchingRunnable built with 0 and
        // this activity runs.
        binding.rowLogout.setOnClickListener(v -> Toaster.showConfirm(this, getString(R.string.logout),
                getString(R.string.logout_confirm), (d, w) -> new SwitchingRunnable(0, this).run()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the name, balance and badge catch up after other
        // screens change them.
        loadHeader();
    }

    void open(View row, Class<?> screen) {
        row.setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    /** The profile, the balance (the driver's in driver mode, the wallet's otherwise) and the unread count. */
    void loadHeader() {
        // The three requests run independently and can answer in any order. They write different
        // views, except that the balance comes from the profile only in driver mode.
        RetrofitClient.getService().profile().enqueue(new DataCallback<User>(this) {
            @Override
            protected void onData(User user) {
                binding.profileName.setText(user.fullName);
                binding.profilePhone.setText(user.phone);
                binding.profileRating.setVisibility(user.driverRatingAvg != null ? View.VISIBLE : View.GONE);
                if (user.driverRatingAvg != null) binding.profileRating.setText(getString(R.string.rating_stars, user.driverRatingAvg));
                if ("driver".equals(mode)) {
                    // In driver mode the balance is the profile's driverBalance, shown as 0.0 when
                    // it is absent.
                    binding.walletBalance.setText(getString(R.string.amount_jod, user.driverBalance != null ? user.driverBalance : 0.0));
                }
            }
        });
        if (!"driver".equals(mode)) {
            // In passenger mode the balance comes from the wallet's balance key; a missing or
            // non-number value shows 0.0.
            RetrofitClient.getService().getWallet().enqueue(new DataCallback<Map<String, Object>>(this) {
                @Override
                protected void onData(Map<String, Object> data) {
                    Object balance = data.get("balance");
                    binding.walletBalance.setText(getString(R.string.amount_jod, balance instanceof Number ? ((Number) balance).doubleValue() : 0.0));
                }
            });
        }
        RetrofitClient.getService().unreadCount().enqueue(new DataCallback<Map<String, Object>>(this) {
            @Override
            protected void onData(Map<String, Object> data) {
                // A count of 150 shows 99+ and 5 shows 5; zero or a missing count hides the badge.
                int count = data.get("count") instanceof Number ? ((Number) data.get("count")).intValue() : 0;
                binding.notifBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                binding.notifBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            }
        });
    }

    /** Asks the server for the other mode; on success the home of that mode replaces the app's screens. */
    void switchMode(String target) {
        // Disabled so that another toggle cannot send a second request while one is out. Success
        // finishes the screen, and onError enables the switch again.
        binding.modeSwitch.setEnabled(false);
        HashMap<String, Object> body = new HashMap<>();
        body.put("mode", target);
        RetrofitClient.getService().switchMode(body).enqueue(new DataCallback<User>(this) {
            @Override
            protected void onData(User user) {
                AppUtils.getPrefs().edit().putString("current_mode", user.currentMode).putString("role", user.role).apply();
                // The home follows the mode in the server's answer, not the requested target. If
                // driver was asked for but the answer says passenger, the passenger home opens.
                Intent home = new Intent(ModeSelectActivity.this, "driver".equals(user.currentMode) ? DriverHomeActivity.class : PassengerHomeActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every screen of the app's task, so Back
                // from the new home does not return to the old mode's screens.
                startActivity(home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }

            @Override
            protected void onError() {
                // The listener is removed first, so setting the switch back to its old state does
                // not post another switch.
                binding.modeSwitch.setOnCheckedChangeListener(null);
                binding.modeSwitch.setChecked("driver".equals(mode));
                binding.modeSwitch.setOnCheckedChangeListener(modeListener);
                binding.modeSwitch.setEnabled(true);
            }
        });
    }
}
