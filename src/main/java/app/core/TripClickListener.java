/*
 * Maps each trip-screen button, by its kind number, to one call on the TripTrackingActivity that
 * owns it. Cancelling, going back and the mode and gender choices act at once. Ending early and
 * SOS first show a confirmation from Toaster and run a TripTrackingRunnable only when the user
 * agrees.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.passenger.TripTrackingActivity;

/**
 * The buttons of the trip screen, by kind: 0 and 1 cancel the request (while searching / after a driver
 * accepted), 2 asks to end the trip early, 3 requests the ride, 4 picks the wallet discount, 5 sends an SOS,
 * 6-8 choose the ride mode (normal, drift, speed), 9-11 the driver's gender (any, male, female), 12 is back.
 */
public final class TripClickListener implements View.OnClickListener {
    public final TripTrackingActivity activity;
    public final int kind;

    public TripClickListener(TripTrackingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        TripTrackingActivity a = activity;
        switch (kind) {
            case 0:
            case 1:
                // Both cancel buttons lead to the same confirmation; the activity decides what a
                // cancel means in its current state.
                a.confirmCancelRequest();
                break;
            case 2:
                // Nothing happens on the tap itself; TripTrackingRunnable kind 3 runs only if the
                // user confirms.
                Toaster.confirm(a, a.getString(R.string.end_trip_early), a.getString(R.string.end_trip_early_confirm), new TripTrackingRunnable(a, 3));
                break;
            case 3:
                a.requestTrip();
                break;
            case 4:
                // Choosing the wallet drops any chosen coupon (0 stands for none), and the coupon
                // list is redrawn to show that.
                a.useWallet = true;
                a.couponId = 0;
                a.renderCoupons();
                break;
            case 5:
                Toaster.confirm(a, a.getString(R.string.emergency), a.getString(R.string.emergency_confirm), new TripTrackingRunnable(a, 0));
                break;
            case 6:
                a.setRideMode("normal");
                break;
            case 7:
                a.setRideMode("drift");
                break;
            case 8:
                a.setRideMode("speed");
                break;
            case 9:
                // Passing null clears the preference, so any driver may be matched.
                a.setGenderPreference(null);
                break;
            case 10:
                a.setGenderPreference("male");
                break;
            case 11:
                a.setGenderPreference("female");
                break;
            default:
                // Kind 12 and any number outside 0 to 11 end up here.
                a.onBackPressed();
        }
    }
}
