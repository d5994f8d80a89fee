/*
 * Turns a numeric action into one location step for the host's activity. Action 0 asks for fine
 * and coarse location permission together, 1 opens this app's details page in system settings, 2
 * hands back to the helper's own permission request, and any other value opens the location source
 * settings. Both settings branches fall back to the general settings screen when the specific
 * screen cannot be started.
 */
package app.core;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixtetro.app.ui.BaseActivity;

/** Runs one of the location permission or settings actions for the host activity. */
public final class ActivityRunnable implements Runnable {
	public final int action;
	public final LocationPermissionHelper host;
  /** Instantiates a runnable to run {@code action}. */
  public ActivityRunnable(LocationPermissionHelper host, int action) {
    this.action = action;
		this.host = host;
  }

  @Override
  public void run() {
    switch (action) {
      case 0:
          Toaster.requestPermissions((BaseActivity) host.host, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 7010);
          break;
      case 1:
          BaseActivity activity = (BaseActivity) host.host;
          try {
              Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
              activity.startActivity(intent);
          } catch (Exception e) {
              // Reached when the details screen cannot be launched, so the user still lands
              // somewhere in settings.
              activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
          }
          break;
      case 2:
          host.requestLocationPermission();
          break;
      default:
          BaseActivity baseActivity = (BaseActivity) host.host;
          try {
              baseActivity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
          } catch (Exception e) {
              baseActivity.startActivity(new Intent(Settings.ACTION_SETTINGS));
          }
          break;
    }
  }
}
