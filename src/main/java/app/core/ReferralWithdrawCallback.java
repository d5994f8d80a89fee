/*
 * Handles the result of a referral withdrawal request on the referral screen. The withdraw button
 * is re-enabled on every outcome. A successful reply shows a done message, with the issued coupon
 * code when the server returns one, and reloads the referral list. Any other reply shows the
 * server's error message or a generic one, and a network failure shows a no-internet message.
 */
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
        // Re-enabled first so the button works again whatever branch follows.
        referralActivity.withdrawButton.setEnabled(true);
        boolean successful = response.raw.isSuccessful();
        Object body = response.body;
        // Success needs all four: HTTP success, a body, the envelope's ok flag and non-null data.
        if (successful && body != null && ((ApiEnvelope) body).ok && ((ApiEnvelope) body).data != null) {
            String couponCode = null;
            Map map = (Map) ((ApiEnvelope) body).data;
            if (map.get("coupon_code") != null) {
                // String.valueOf turns a non-string code, such as a number, into text.
                couponCode = String.valueOf(map.get("coupon_code"));
            }
            if (couponCode != null) {
                Toaster.showWithTitle(referralActivity, referralActivity.getString(R.string.referral_withdraw_done), referralActivity.getString(R.string.referral_coupon_issued, couponCode));
            } else {
                Toaster.show(referralActivity, referralActivity.getString(R.string.referral_withdraw_done));
            }
            // Reloads the list so the withdrawal shows up without leaving the screen.
            referralActivity.loadReferrals();
            return;
        }
        String message;
        // Without a body or an error object, a generic unexpected-error string is shown instead.
        if (body == null || ((ApiEnvelope) body).error == null) {
            message = referralActivity.getString(R.string.error_unexpected);
        } else {
            message = ((ApiEnvelope) body).error.message;
        }
        Toaster.show(referralActivity, message);
    }

    @Override
    public final void onFailure(Throwable th) {
        ReferralActivity referralActivity = this.activity;
        // A transport failure gets its own message, distinct from server-reported errors.
        referralActivity.withdrawButton.setEnabled(true);
        Toaster.show(referralActivity, referralActivity.getString(R.string.error_no_internet));
    }
}
