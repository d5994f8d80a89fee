/*
 * Handles both buttons of the offline-trip screen, chosen by kind. The start button checks both
 * address fields and builds the request body from them, the selected ride mode and the driver
 * service's last known location. It then shows progress and disables the button while the request
 * runs; the answer goes to an ActionCallback of kind 8.
 */
package app.core;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.EditText;

import com.ralvitec.jo.R;
import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.driver.OfflineTripActivity;

import java.util.HashMap;

/** The offline-trip screen: 0 goes back, 1 starts the street-hail trip from the driver's position. */
public final class OfflineClickListener implements View.OnClickListener {
    public final OfflineTripActivity activity;
    public final int kind;

    public OfflineClickListener(OfflineTripActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        OfflineTripActivity a = activity;
        if (kind == 0) {
            a.finish();
            return;
        }
        String pickup = required(a.pickupInput);
        String dropoff = required(a.dropoffInput);
        // Both fields are read before this check, so an empty pickup and an empty dropoff each
        // show their error at the same time.
        if (pickup == null || dropoff == null) return;
        int checked = a.modeGroup.getCheckedRadioButtonId();
        HashMap<String, Object> body = new HashMap<>();
        body.put("pickup_address", pickup);
        body.put("dropoff_address", dropoff);
        // No checked button (id -1), or any other id, sends "normal".
        body.put("ride_mode", checked == R.id.rbDrift ? "drift" : checked == R.id.rbSpeed ? "speed" : "normal");
        Location loc = DriverOnlineService.lastLocation;
        // When no location is known, the coordinates are left out of the body.
        if (loc != null) {
            body.put("lat", loc.getLatitude());
            body.put("lng", loc.getLongitude());
        }
        a.progressBar.setVisibility(View.VISIBLE);
        a.startButton.setEnabled(false);
        RetrofitClient.getApi().startOfflineTrip(body).enqueue(new ActionCallback(8, a));
    }

    private String required(EditText field) {
        String text = StringFormatter.textOf(field);
        if (text.isEmpty()) {
            field.setError(activity.getString(R.string.required_field));
            return null;
        }
        return text;
    }
}
