/*
 * Dismiss listener that clears the helper's flag which keeps a second location dialog from
 * showing.
 */
package app.core;

import android.content.DialogInterface;

/** The location dialog closed, however: the next permission or GPS prompt may show again. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final LocationPermissionHelper helper;

    public DialogDismissListener(LocationPermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss runs whether the dialog closes by a button, by back or by cancel, so the flag
        // is always cleared.
        helper.locationDialogShown = false;
    }
}
