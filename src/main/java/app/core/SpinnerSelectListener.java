/*
 * Responds to a spinner choice according to kind; for kind 2 it brings the registration's two
 * ride-mode checkboxes in line with what ModeCheckListener allows.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.ixtetro.app.ui.RegisterActivity;

/** Spinner choices by kind; kind 2 is the registration's vehicle: the ride modes follow the vehicle type. */
public final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final RegisterActivity activity;

    public SpinnerSelectListener(int kind, RegisterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 2:
                // The index in this array is the mode index passed to ModeCheckListener.allowed (0
                // for the drift check, 1 for the speed check), so the order must match.
                CheckBox[] modes = {activity.driftModeCheck, activity.speedModeCheck};
                for (int k = 0; k < modes.length; k++) {
                    boolean allowed = ModeCheckListener.allowed(activity, k);
                    modes[k].setEnabled(allowed);
                    // A mode that is not allowed is both disabled and unchecked, so it cannot stay
                    // selected after the vehicle changes.
                    if (!allowed) modes[k].setChecked(false);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // When the selection is cleared, the same check runs again with position -1 and no view;
        // kind 2 ignores both and reads its state from the activity.
        onItemSelected(parent, null, -1, -1);
    }
}
