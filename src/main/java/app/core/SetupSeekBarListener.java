/*
 * Turns seek bar progress into the setup screen's default values and labels on every change,
 * whether it comes from the user or from code, since fromUser is not checked.
 */
package app.core;

import android.widget.SeekBar;

import com.ixtetro.app.ui.driver.CarpoolingDriverSetupActivity;

/**
 * The three seek bars of the carpool setup screen, by kind: 0 seats (progress + 1), 1 price per seat
 * (0.5 + 0.5 × progress) and 2 radius in km (progress + 1). Each keeps its value on the activity and
 * its label in step.
 */
public final class SetupSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final CarpoolingDriverSetupActivity activity;

    public SetupSeekBarListener(int kind, CarpoolingDriverSetupActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CarpoolingDriverSetupActivity a = this.activity;
        switch (kind) {
            case 0:
                // For example, progress 2 gives 3 seats, so progress 0 still means one seat.
                a.defaultSeats = progress + 1;
                a.seatsText.setText(a.defaultSeats + " مقاعد");
                break;
            case 1:
                // For example, progress 3 gives 2.0, and the label shows "2.0" followed by the
                // unit text.
                a.defaultPrice = 0.5f + 0.5f * progress;
                a.priceText.setText(a.defaultPrice + " دينار/مقعد");
                break;
            // Any kind other than 0 or 1 sets the radius.
            default:
                a.defaultRadius = progress + 1;
                // For example, progress 9 gives a radius of 10, and the int cast drops any
                // fraction from the label.
                a.radiusText.setText((int) a.defaultRadius + " كم");
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) { }
}
