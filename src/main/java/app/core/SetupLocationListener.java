/*
 * Stores each location fix it receives as the setup screen's driver position and moves that
 * screen's map to it.
 */
package app.core;

import android.location.Location;
import android.location.LocationListener;

import com.ixtetro.app.ui.driver.CarpoolingDriverSetupActivity;

import org.osmdroid.util.GeoPoint;

/**
 * The single location update that the carpool setup screen asks for when no fix is known: it becomes
 * the driver's position (the ride's origin) and the map centres on it.
 */
public final class SetupLocationListener implements LocationListener {
    public final CarpoolingDriverSetupActivity activity;

    public SetupLocationListener(CarpoolingDriverSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(Location location) {
        CarpoolingDriverSetupActivity a = this.activity;
        // The coordinates are stored before the map moves, because the centre point is built from
        // them.
        a.driverLat = location.getLatitude();
        a.driverLng = location.getLongitude();
        a.mapView.getController().setCenter(new GeoPoint(a.driverLat, a.driverLng));
        // Zoom level 15 is set again on every update this listener receives.
        a.mapView.getController().setZoom(15.0);
    }
}
