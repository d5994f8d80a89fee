/*
 * Click handler for one button of the hourly-ride duration group. It stores its hours on the
 * activity and repaints every button in the group, so exactly one shows the chosen colours.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.passenger.PassengerHomeActivity;

/** A duration button of the hourly-ride picker: selects its hours and draws it as the chosen one. */
public final class DurationClickListener implements View.OnClickListener {
    public final PassengerHomeActivity activity;
    public final int hours;
    public final Button[] buttons;
    public final Button button;

    public DurationClickListener(PassengerHomeActivity activity, int hours, Button[] buttons, Button button) {
        this.activity = activity;
        this.hours = hours;
        this.buttons = buttons;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // Stored before the buttons are repainted, so the selection is already set even if
        // repainting fails.
        activity.selectedDuration = hours;
        // Every button is repainted so the previous choice loses its highlight; identity decides
        // which is chosen: gold with bg_0 text, all others bg_2 with muted text.
        for (Button b : buttons) {
            boolean chosen = b == button;
            b.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(chosen ? R.color.gold : R.color.bg_2)));
            b.setTextColor(activity.getResources().getColor(chosen ? R.color.bg_0 : R.color.text_muted));
        }
    }
}
