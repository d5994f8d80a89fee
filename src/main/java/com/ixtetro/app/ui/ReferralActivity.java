/*
 * Drives the referral screen. onCreate wires copy, share, withdraw and reset, then loadReferrals
 * fetches the figures and stores the code that copy and share need. resetCode calls loadReferrals
 * after a successful reset, so the new code replaces the old one both on screen and in the field.
 * Withdrawal disables its button before enqueueing, and ReferralWithdrawCallback receives this
 * activity, whose public withdrawButton it can reach.
 */
package com.ixtetro.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixtetro.app.databinding.ActivityReferralBinding;
import com.ralvitec.jo.R;

import java.util.Map;

import app.core.RetrofitClient;
import app.core.DataCallback;
import app.core.ReferralWithdrawCallback;
import app.core.Toaster;

/**
 * The user's referral code (extra "invite": "users" or "captains" picks the share message), how many joined
 * with it and what it earned, the progress toward a withdrawal, which turns the earnings into a coupon, and a
 * reset that gives a new code.
 */
public class ReferralActivity extends BaseActivity {
    /** The registration link that fills the referral field (RegisterActivity reads "ref"). */
    static final String REGISTER_LINK = "https://ralvitec.jo/register?ref=";

    public ActivityReferralBinding binding;
    public View withdrawButton;
    /**
     * Null until loadReferrals' answer arrives; copy and share return early while it is null.
     */
    String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityReferralBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        withdrawButton = binding.btnWithdraw;
        binding.btnBack.setOnClickListener(v -> finish());
        binding.btnCopyCode.setOnClickListener(v -> {
            if (code == null) return;
            ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("referral", code));
            Toaster.show(this, getString(R.string.referral_copied));
        });
        binding.btnShareCode.setOnClickListener(v -> {
            if (code == null) return;
            // Any invite extra other than "captains", including none, selects the user message.
            int message = "captains".equals(getIntent().getStringExtra("invite")) ? R.string.referral_share_captain : R.string.referral_share_user;
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, getString(message, code, REGISTER_LINK + code));
            startActivity(Intent.createChooser(send, getString(R.string.referral_share)));
        });
        withdrawButton.setOnClickListener(v -> {
            // Disabled before the request, so repeated taps cannot send several withdrawals;
            // nothing in this class enables it again.
            withdrawButton.setEnabled(false);
            RetrofitClient.getService().referralWithdraw().enqueue(new ReferralWithdrawCallback(this));
        });
        // resetCode runs only from the confirm dialog's positive action, never straight from the
        // tap.
        binding.btnReset.setOnClickListener(v -> Toaster.showConfirm(this, getString(R.string.referral_reset),
                getString(R.string.referral_reset_confirm), (d, w) -> resetCode()));
        loadReferrals();
    }

    /** Loads the code and the figures: count, earnings, and the progress toward the minimum withdrawal. */
    public void loadReferrals() {
        RetrofitClient.getService().getReferral().enqueue(new DataCallback<Map<String, Object>>(this) {
            @Override
            protected void onData(Map<String, Object> data) {
                code = String.valueOf(data.get("code"));
                // The figures are read through Number, so both integer and decimal JSON values are
                // accepted.
                double earnings = ((Number) data.get("earnings")).doubleValue();
                double minimum = ((Number) data.get("min_withdraw")).doubleValue();
                binding.referralCode.setText(code);
                binding.statCount.setText(String.valueOf(((Number) data.get("count")).intValue()));
                binding.statEarnings.setText(getString(R.string.amount_jod, earnings));
                binding.progressBar.setMax(100);
                // Percent of the minimum, capped at 100. For example, earnings 1.5 with minimum 5
                // give round(150 / 5) = 30, while earnings 7 give 140, which is shown as 100.
                binding.progressBar.setProgress((int) Math.min(100, Math.round(earnings * 100 / minimum)));
                binding.progressLabel.setText(getString(R.string.referral_progress, earnings, minimum));
                // At or above the minimum the hint offers a withdrawal; below it, the hint shows
                // the shortfall, e.g. 5 - 1.5 = 3.5.
                binding.progressHint.setText(earnings >= minimum ? getString(R.string.referral_can_withdraw)
                        : getString(R.string.referral_needed, minimum - earnings));
            }
        });
    }

    void resetCode() {
        RetrofitClient.getService().referralReset().enqueue(new DataCallback<Map<String, Object>>(this) {
            @Override
            protected void onData(Map<String, Object> data) {
                Toaster.show(ReferralActivity.this, getString(R.string.referral_reset_done));
                // Reloads so that both the screen and the stored code used by copy and share
                // switch to the new code.
                loadReferrals();
            }
        });
    }
}
