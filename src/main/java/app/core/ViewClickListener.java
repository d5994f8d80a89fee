/*
 * Maps the driver home's buttons, by kind, to actions on DriverHomeActivity. Kinds 0–3 and 5 open
 * other screens, and kind 4 moves the map. Every other kind toggles online status through the API
 * and hands the answer to StatusCallback kind 1. This listener never re-enables the toggle or
 * hides the progress bar; the disabled toggle and visible spinner stay until something else resets
 * them.
 */
package app.core;

import android.content.Intent;
import android.location.Location;
import android.view.View;

import com.ixtetro.app.ui.ModeSelectActivity;
import com.ixtetro.app.ui.driver.BalanceActivity;
import com.ixtetro.app.ui.driver.CarpoolingDriverSetupActivity;
import com.ixtetro.app.ui.driver.DriverHomeActivity;
import com.ixtetro.app.ui.driver.EarningsActivity;
import com.ixtetro.app.ui.driver.OfflineTripActivity;

import org.osmdroid.util.GeoPoint;

import java.util.HashMap;

/**
 * The driver home's buttons: 0 menu, 1 earnings, 2 balance, 3 offline trip, 4 recenter on the last
 * fix, 5 carpooling, 6 the online toggle.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final DriverHomeActivity activity;
    public final int kind;

    public ViewClickListener(DriverHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        DriverHomeActivity a = activity;
        switch (kind) {
            case 0:
                a.startActivity(new Intent(a, ModeSelectActivity.class));
                break;
            case 1:
                a.startActivity(new Intent(a, EarningsActivity.class));
                break;
            case 2:
                a.startActivity(new Intent(a, BalanceActivity.class));
                break;
            case 3:
                a.startActivity(new Intent(a, OfflineTripActivity.class));
                break;
            case 4:
                // With no location fix yet, recentering does nothing.
                if (a.lastLocation != null) {
                    a.mapView.getController().animateTo(new GeoPoint(a.lastLocation.getLatitude(), a.lastLocation.getLongitude()));
                }
                break;
            case 5:
                a.startActivity(new Intent(a, CarpoolingDriverSetupActivity.class));
                break;
            default:
                // The server flips the state; the status read after its answer starts or stops the
                // service. Going online sends the last known position for the first offers.
                a.btnOnlineToggle.setEnabled(false);
                a.progressBar.setVisibility(View.VISIBLE);
                // A status not loaded yet counts as offline, so the tap sends the online request.
                if (a.driverStatus != null && a.driverStatus.isOnline) {
                    RetrofitClient.getApi().driverOffline().enqueue(new StatusCallback(a, 1));
                } else {
                    HashMap<String, Object> body = new HashMap<>();
                    Location loc = a.lastLocation;
                    // Without a fix the body stays empty, so the request carries no coordinates at
                    // all, not nulls.
                    if (loc != null) {
                        body.put("lat", loc.getLatitude());
                        body.put("lng", loc.getLongitude());
                    }
                    RetrofitClient.getApi().driverOnline(body).enqueue(new StatusCallback(a, 1));
                }
                break;
        }
    }
}
