/*
 * Checks a mode checkbox on the registration screen against the vehicle type selected there. If
 * the type does not match, it unchecks the box and shows a message.
 */
package app.core;

import android.widget.CompoundButton;

import com.ixtetro.app.ui.RegisterActivity;
import com.ralvitec.jo.R;

/**
 * The registration's hourly ride modes: kind 0 "drift" is a taxi without destination, kind 1 "speed" a private
 * car without destination, so each mode is open only to its vehicle type.
 */
public final class ModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterActivity activity;
    public final int kind;

    public ModeCheckListener(RegisterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** Whether the selected vehicle type may offer the mode of the given kind. */
    public static boolean allowed(RegisterActivity activity, int kind) {
        // Kind 0 needs "taxi" and any other kind needs "private"; a null selected type matches
        // neither, so both modes are refused.
        return (kind == 0 ? "taxi" : "private").equals(activity.getSelectedVehicleType());
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only checking is vetted and unchecking always passes. The setChecked(false) call runs
        // this listener again with checked false, and that pass does nothing.
        if (checked && !allowed(activity, kind)) {
            button.setChecked(false);
            Toaster.show(activity, activity.getString(kind == 0 ? R.string.mode_drift_taxi_only : R.string.mode_speed_private_only));
        }
    }
}
