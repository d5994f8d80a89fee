/*
 * Gathers static UI helpers: toasts, AlertDialogs and thin wrappers over the runtime-permission
 * calls. Several methods only delegate to another one and give the same result, so callers can use
 * either name.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralvitec.jo.R;

/** Short messages, message and confirm dialogs, and the runtime-permission calls. */
public final class Toaster {
    private Toaster() {}

    public static void show(Context context, String message) {
        // A toast must be shown from a thread with a looper, usually the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /** A toast of the title and the message on two lines. */
    public static void showWithTitle(Context context, String title, String message) {
        // Shown for the long duration, unlike show.
        Toast.makeText(context, title + "\n" + message, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(Context context, String title, String message) {
        // The OK button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showConfirm(Context context, String title, String message, DialogInterface.OnClickListener onYes) {
        // Only the yes button runs onYes; the no button and the back key dismiss without any
        // callback.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.yes, onYes).setNegativeButton(R.string.no, null).show();
    }

    public static void confirm(Activity activity, String title, String message, Action onYes) {
        // Adapts the app's Action to a dialog listener, ignoring the dialog and the button index
        // it receives.
        showConfirm(activity, title, message, (dialog, which) -> onYes.run());
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The answer arrives later, in the activity's onRequestPermissionsResult, with the same
        // requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        // True when the user has denied the permission before without choosing not to be asked
        // again.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
