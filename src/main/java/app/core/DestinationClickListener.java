/*
 * Click listener for the destination screen's two buttons, chosen by kind.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ixtetro.app.ui.passenger.DestinationActivity;
import com.ixtetro.app.ui.passenger.SuggestPlaceActivity;

/** Buttons of the destination search: 0 suggests a missing place, 1 goes back. */
public final class DestinationClickListener implements View.OnClickListener {
    public final DestinationActivity activity;
    public final int kind;

    public DestinationClickListener(DestinationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only kind 0 opens the suggestion screen; any other kind finishes the activity, so an
        // unknown kind acts as back. The destination screen stays beneath the suggestion screen.
        if (kind == 0) activity.startActivity(new Intent(activity, SuggestPlaceActivity.class));
        else activity.finish();
    }
}
