/*
 * Dispatches taps by mode to one of three unrelated targets, kept as an untyped Object. Mode 0
 * expects a LinearLayout, mode 1 a MultiTypeListAdapter whose host is the carpooling bookings
 * activity, and any other mode a RatingActivity. Passing the wrong target type for a mode fails
 * with a ClassCastException on the tap.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.passenger.CarpoolingPassengerBookingsActivity;
import com.ixtetro.app.ui.passenger.RatingActivity;

/**
 * Mode 0 toggles a section, mode 1 confirms a booking cancellation, and any other mode sets a star
 * rating.
 */
public final class ValueClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Its meaning depends on mode: a toggle switch, a booking id, or a star count.
     */
    public final int value;
    public final Object target;

    @Override
    public final void onClick(View v) {

        switch (mode) {

            case 0: {

                // A zero value leaves the section untouched.
                if (value != 0) {
                    // Toggle visibility of the section
                    LinearLayout lv = (LinearLayout) target;
                    // Each tap flips the state: a visible section becomes GONE and any other state
                    // becomes VISIBLE.
                    lv.setVisibility(lv.getVisibility() == View.VISIBLE
                            ? View.GONE : View.VISIBLE);

                }
                break;

            }

            // Value is the booking id to cancel. Nothing is sent until the user confirms.
            case 1: {

                // The adapter's host is cast to the bookings activity so the dialog can be shown
                // on it.
                MultiTypeListAdapter adapter = (MultiTypeListAdapter) target;
                DialogBuilder builder = new DialogBuilder(
                        (CarpoolingPassengerBookingsActivity) adapter.host);
                DialogParams params = (DialogParams) builder.params;
                params.title = "إلغاء الحجز";
                params.message = "هل أنت متأكد من إلغاء الحجز؟";
                // Only the confirm button does anything: it hands the adapter and the booking id
                // to CancelBookingClickListener.
                builder.setPositiveButton("نعم، إلغاء",
                        new CancelBookingClickListener(adapter, value));
                // The decline button gets no listener of its own.
                builder.setNegativeButton("لا", null);
                builder.show();
                break;

            }

            default: {

                RatingActivity activity = (RatingActivity) target;
                // Value is the chosen star count. For example, 3 colours stars 0 to 2 gold and the
                // rest muted.
                activity.rating = value;
                // A value of 0 mutes every star, and a value at or above the number of stars
                // colours them all gold.
                for (int k = 0; k < activity.stars.length; k++)
                    activity.stars[k].setColorFilter(k < value
                            ? activity.getColor(R.color.gold)
                            : activity.getColor(R.color.text_muted));
                // Submitting is only possible once at least one star is chosen.
                activity.submitButton.setEnabled(value > 0);
                break;

            }

        }

    }

    /**
     * This constructor always gives mode 0.
     */
    public ValueClickListener(int value, LinearLayout target) {
        mode = 0;
        this.value = value;
        this.target = target;
    }

    /**
     * The argument order here is target, value, mode, unlike the two-argument constructor.
     */
    public ValueClickListener(Object target, int value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

}
