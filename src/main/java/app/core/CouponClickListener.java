/*
 * Click listener for one coupon row of the trip screen: it either refuses an unavailable coupon or
 * writes the choice into the activity and redraws the list.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

/** A row of the discount list of the ride request: picks that coupon (id 0: none) instead of the wallet. */
public final class CouponClickListener implements View.OnClickListener {
    public final TripTrackingActivity activity;
    public final boolean disabled;
    public final int couponId;

    public CouponClickListener(TripTrackingActivity activity, boolean disabled, int couponId) {
        this.activity = activity;
        this.disabled = disabled;
        this.couponId = couponId;
    }

    @Override
    public void onClick(View v) {
        // A disabled row only shows a toast and leaves the current selection unchanged.
        if (disabled) {
            Toaster.show(activity, activity.getString(R.string.coupon_not_available));
            return;
        }
        activity.couponId = couponId;
        // A coupon and the wallet are exclusive choices, so picking a coupon clears the wallet
        // option.
        activity.useWallet = false;
        // Redraws the list so the new selection appears.
        activity.renderCoupons();
    }
}
