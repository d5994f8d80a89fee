/*
 * Shows the driver's balance and lets a coupon be redeemed. onCreate binds the balance, commission
 * note, low-balance warning and coupon views, and wires back and redeem through
 * BalanceClickListener with ids 0 and 1. It then loads the driver status through a ContentHolder
 * given this activity. setRedeemLoading switches the screen between idle and an in-flight redeem.
 */
package com.ixtetro.app.ui.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.BaseActivity;
import com.google.android.material.button.MaterialButton;

import app.core.ContentHolder;
import app.core.RetrofitClient;
import app.core.BalanceClickListener;

public class BalanceActivity extends BaseActivity {
    public static final int DEFAULT_INT = 0;

    public TextView     balanceAmount;
    public TextView     commissionRateNote;
    public View         lowBalanceWarning;
    public EditText     couponInput;
    public MaterialButton redeemButton;
    public ProgressBar  redeemProgress;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewById(R.id.btnBack).setOnClickListener(new BalanceClickListener(this, 0));

        balanceAmount      = findViewById(R.id.balanceAmount);
        commissionRateNote = findViewById(R.id.commissionRateNote);
        lowBalanceWarning  = findViewById(R.id.lowBalanceWarning);
        couponInput        = findViewById(R.id.inputCoupon);
        redeemButton       = findViewById(R.id.btnRedeem);
        redeemProgress     = findViewById(R.id.redeemProgress);

        redeemButton.setOnClickListener(new BalanceClickListener(this, 1));

        loadDriverStatus();
    }

    /**
     * Public so the status can be fetched again, for example after a redeem, using the same
     * ContentHolder path.
     */
    public final void loadDriverStatus() {
        RetrofitClient.getService()
                .driverStatus()
                .enqueue(new ContentHolder(15, this));
    }

    /**
     * While loading, the button and the coupon field are disabled, so the code cannot be edited or
     * sent twice. Calling with false restores both and hides the spinner.
     */
    public final void setRedeemLoading(boolean loading) {
        redeemProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        redeemButton.setEnabled(!loading);
        couponInput.setEnabled(!loading);
    }
}
