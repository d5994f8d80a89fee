package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app may read the device's position. */
public final class LocationPermissionChecker {
    private LocationPermissionChecker() {}

    /** True when fine or coarse location is granted. */
    public static boolean hasLocationPermission(Context context) {
        return Toaster.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || Toaster.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
