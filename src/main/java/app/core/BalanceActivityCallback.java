/*
 * Handles the server reply to a coupon redemption in BalanceActivity. It first clears the loading
 * state, then shows the API's error message or a generic error. On success it empties the coupon
 * field, shows a success toast and reloads the driver status.
 */
package app.core;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.driver.BalanceActivity;

public final class BalanceActivityCallback implements ResponseCallback {
    public final BalanceActivity balanceActivity;

    public BalanceActivityCallback(BalanceActivity balanceActivity) {
        this.balanceActivity = balanceActivity;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        balanceActivity.setRedeemLoading(false);
        // Success needs all three: an HTTP success status, a body, and the envelope's ok flag.
        if (!response.raw.isSuccessful() || response.body == null || !((ApiEnvelope) response.body).ok) {
            ApiEnvelope.ApiError apiError = response.body != null ? ((ApiEnvelope) response.body).error : null;
            // The generic text is used when there is no body or the envelope carries no error.
            Toaster.show(balanceActivity, apiError != null ? apiError.message : balanceActivity.getString(R.string.error_unexpected));
            return;
        }
        balanceActivity.couponInput.setText("");
        Toaster.show(balanceActivity, balanceActivity.getString(R.string.success));
        balanceActivity.loadDriverStatus();
    }

    @Override
    public final void onFailure(Throwable th) {
        balanceActivity.setRedeemLoading(false);
        Toaster.show(balanceActivity, balanceActivity.getString(R.string.error_no_internet));
    }
}
