/*
 * Tests the driver's balance screen: the shown balance, the commission note, the low-balance
 * warning and coupon redemption. The first test redeems a 5 JOD top-up once, then checks that the
 * same code in another letter case is refused as already used, and that the store's balance does
 * not change. The second starts from a zero balance, where the warning shows, and redeems a 10 JOD
 * coupon. Every wait polls the screen, since balance loads and redemptions are asynchronous.
 */
package com.ixtetro.app.driver;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixtetro.app.ui.driver.BalanceActivity;

import org.junit.Test;

public class BalanceTest extends DriverTest {
    @Test
    public void theBalanceShowsAndACouponTopsItUpOnce() {
        BalanceActivity a = launch(BalanceActivity.class);
        await(() -> a.balanceAmount.getText().length() > 0);
        assertEquals("20.000 د.أ", a.balanceAmount.getText().toString());
        // A 10% commission is shown as 0.100 JOD per dinar.
        assertEquals("العمولة 0.100 د.أ عن كل دينار", a.commissionRateNote.getText().toString());
        assertEquals(View.GONE, a.lowBalanceWarning.getVisibility());

        a.couponInput.setText("topup5");
        a.redeemButton.performClick();
        // 20.000 plus the 5 of "topup5" gives 25.000; a lower-case code is accepted.
        await(() -> a.balanceAmount.getText().toString().equals("25.000 د.أ"));
        // A successful redemption clears the input.
        assertEquals("", a.couponInput.getText().toString());
        assertEquals(25.0, field("users", 2, "driver_balance"));

        a.couponInput.setText("TOPUP5");
        a.redeemButton.performClick();
        // The button is disabled while the request runs, so its being enabled again marks that the
        // refusal has arrived.
        await(() -> a.redeemButton.isEnabled());
        assertEquals("تم استخدام هذه القسيمة من قبل", toast());
        // A refused code is left in the input.
        assertEquals("TOPUP5", a.couponInput.getText().toString());
        // The second attempt left the store's balance at 25.
        assertEquals(25.0, field("users", 2, "driver_balance"));
    }

    @Test
    public void aBalanceAtZeroShowsTheWarningAndAnyCouponTopsItUpByItsAmount() {
        set("users", 2, "driver_balance", 0.0);
        set("coupons", 1, "user_id", null);
        BalanceActivity a = launch(BalanceActivity.class);
        await(() -> a.balanceAmount.getText().length() > 0);
        assertEquals(View.VISIBLE, a.lowBalanceWarning.getVisibility());

        a.couponInput.setText("WELCOME10");
        a.redeemButton.performClick();
        // Starting from 0, the coupon's amount of 10 gives 10.000.
        await(() -> a.balanceAmount.getText().toString().equals("10.000 د.أ"));
    }
}
