/*
 * Sends the user to the system prompt that exempts this package from battery optimisation; the
 * target is the driver home screen.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixtetro.app.ui.driver.DriverHomeActivity;

/** Kind 1: the driver home's battery dialog; "disable now" asks to exempt the app from battery optimisation. */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The target must be a DriverHomeActivity; its package name forms the package: URI that
        // the settings action needs.
        DriverHomeActivity a = (DriverHomeActivity) target;
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + a.getPackageName()));
        try {
            // Any exception is swallowed, in which case the tap has no visible effect.
            a.startActivity(intent);
        } catch (Exception ignored) {
            // No settings screen for it on this device.
        }
    }
}
