/*
 * Kind 0 closes the screen. Kind 1 validates the coupon field, switches the screen to its loading
 * state and sends the redeem request with a BalanceActivityCallback bound to the same screen.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.driver.BalanceActivity;

import java.util.HashMap;

/** The balance screen: 0 goes back, 1 redeems the top-up coupon typed in. */
public final class BalanceClickListener implements View.OnClickListener {
    public final BalanceActivity activity;
    public final int kind;

    public BalanceClickListener(BalanceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        BalanceActivity a = activity;
        if (kind == 0) {
            a.finish();
            return;
        }
        String code = StringFormatter.textOf(a.couponInput);
        // An empty code shows an error on the field, sends nothing and leaves the loading state
        // off.
        if (code.isEmpty()) {
            a.couponInput.setError(a.getString(R.string.required_field));
            return;
        }
        HashMap<String, Object> body = new HashMap<>();
        body.put("code", code);
        a.setRedeemLoading(true);
        RetrofitClient.getApi().redeemCoupon(body).enqueue(new BalanceActivityCallback(a));
    }
}
