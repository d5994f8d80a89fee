package app.core;

import android.content.Intent;
import android.net.Uri;

import com.ixtetro.app.ui.BaseActivity;

/** Runs one of the location permission or settings actions for the host activity. */
public final class ActivityRunnable implements Runnable {
	public final int action;
	public final LocationPermissionHelper host;
  /** Instantiates a runnable to run {@code action}. */
  public ActivityRunnable(LocationPermissionHelper target, int act) {
    this.action = act;
		this.host = target;
  }

  @Override
  public void run() {
    switch (action) {
      case 0:
          Toaster.requestPermissions((BaseActivity) host.host, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 7010);
          break;
      case 1:
          BaseActivity activity = (BaseActivity) host.host;
          try {
              Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
              intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
              activity.startActivity(intent);
          } catch (Exception e) {
              activity.startActivity(new Intent("android.settings.SETTINGS"));
          }
          break;
      case 2:
          host.requestLocationPermission();
          break;
      default:
          BaseActivity baseActivity = (BaseActivity) host.host;
          try {
              baseActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
          } catch (Exception e2) {
              baseActivity.startActivity(new Intent("android.settings.SETTINGS"));
          }
          break;
    }
  }
}
