/*
 * Acts on the choice made in a photo-source dialog for one document, sending the driver to the
 * camera or to a gallery picker.
 */
package app.core;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixtetro.app.ui.driver.DriverVerificationActivity;

/** The photo source for one document: item 0 takes a picture (the front camera for a selfie), item 1 picks one from the gallery. */
public final class SourcePickerListener implements DialogInterface.OnClickListener {
    public final DriverVerificationActivity activity;
    public final String docType;
    public final boolean frontCamera;

    public SourcePickerListener(DriverVerificationActivity activity, String docType, boolean frontCamera) {
        this.activity = activity;
        this.docType = docType;
        this.frontCamera = frontCamera;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any choice other than 0 opens the gallery, not only choice 1.
        if (which == 0) {
            activity.launchCamera(docType, frontCamera);
        } else {
            // Neither docType nor frontCamera goes into this intent. The picked image comes back
            // to the activity under request code 1003.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 1003);
        }
    }
}
