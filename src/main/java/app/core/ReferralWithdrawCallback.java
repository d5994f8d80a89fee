package app.core;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.ReferralActivity;

import java.util.Map;

public final class ReferralWithdrawCallback implements ResponseCallback {
    public final ReferralActivity activity;

    public ReferralWithdrawCallback(ReferralActivity referralActivity) {
        this.activity = referralActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ReferralActivity referralActivity = this.activity;
        // Re-enabled before any branch, as onFailure also does, so the button is usable again
        // whatever the outcome.
        referralActivity.withdrawButton.setEnabled(true);
        boolean successful = response.status.isSuccessful();
        Object obj = response.body;
        if (successful && obj != null && ((ApiEnvelope) obj).ok && ((ApiEnvelope) obj).data != null) {
            String str = null;
            Map map = (Map) ((ApiEnvelope) obj).data;
            // coupon_code is optional; a missing or null entry falls back to the plain "done"
            // toast with no coupon text.
            if (map.get("coupon_code") != null) {
                str = String.valueOf(map.get("coupon_code"));
            }
            if (str != null) {
                Toaster.showWithTitle(referralActivity, referralActivity.getString(R.string.referral_withdraw_done), referralActivity.getString(R.string.referral_coupon_issued, str));
            } else {
                Toaster.show(referralActivity, referralActivity.getString(R.string.referral_withdraw_done));
            }
            // The list is reloaded only after a successful withdrawal, so it reflects the change.
            referralActivity.loadReferrals();
            return;
        }
        String message;
        // Reached on HTTP failure, ok false or null data; without a body or error object a generic
        // message is shown.
        if (obj == null || ((ApiEnvelope) obj).error == null) {
            message = referralActivity.getString(R.string.error_unexpected);
        } else {
            message = ((ApiEnvelope) obj).error.message;
        }
        Toaster.show(referralActivity, message);
    }

    @Override
    public final void onFailure(Throwable th) {
        ReferralActivity referralActivity = this.activity;
        referralActivity.withdrawButton.setEnabled(true);
        Toaster.show(referralActivity, referralActivity.getString(R.string.error_no_internet));
    }
}
