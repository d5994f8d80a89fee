/*
 * Robolectric tests of the coupon list, driven through the AppTest helpers: sign in, launch, wait
 * until the refresh indicator stops, then read the rows. They check how each coupon state is
 * labelled and dimmed, and that an empty list recovers after a pull once the database gains a row.
 */
package com.ixtetro.app.support;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixtetro.app.AppTest;
import com.ixtetro.app.ui.passenger.CouponsActivity;
import com.ralvitec.jo.R;

import org.junit.Test;

public class CouponsTest extends AppTest {
    @Test
    public void validUsedAndExpiredCouponsAreShownApart() {
        signIn(1);
        CouponsActivity act = launch(CouponsActivity.class);
        // Loading is asynchronous, so rows are read only after the refresh indicator has stopped.
        await(() -> !act.refreshLayout.isRefreshing());
        assertEquals(3, act.adapter.getItemCount());
        View valid = row(act.couponsList, 0), used = row(act.couponsList, 1), expired = row(act.couponsList, 2);
        assertEquals("WELCOME10", text(valid, R.id.couponCode));
        assertEquals("10.000", text(valid, R.id.couponValue));
        assertEquals("تنتهي في 2030-12-31", text(valid, R.id.couponExpiry));
        assertEquals("صالحة", text(valid, R.id.couponStatus));
        assertEquals(1f, valid.getAlpha(), 0);
        assertEquals("مستخدمة", text(used, R.id.couponStatus));
        // Used and expired rows are both drawn at 0.55 opacity, and only a valid one stays at 1.
        assertEquals(0.55f, used.getAlpha(), 0);
        assertEquals("منتهية", text(expired, R.id.couponStatus));
        assertEquals(0.55f, expired.getAlpha(), 0);
    }

    @Test
    public void noCouponsShowsTheEmptyBoxUntilAPullFindsOne() throws Exception {
        signIn(3);
        CouponsActivity act = launch(CouponsActivity.class);
        await(() -> !act.refreshLayout.isRefreshing());
        assertEquals(View.VISIBLE, act.emptyBox.getVisibility());

        set("coupons", 4, "user_id", 3);
        pull(act.refreshLayout);
        await(() -> !act.refreshLayout.isRefreshing());
        assertEquals(View.GONE, act.emptyBox.getVisibility());
        assertEquals("TOPUP5", text(row(act.couponsList, 0), R.id.couponCode));
    }
}
