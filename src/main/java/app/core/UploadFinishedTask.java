/*
 * Final step of a document upload run. It clears the submitting flag that blocks a second submit,
 * fills the gauge to 100, shows and toasts the done message, and closes the verification screen.
 */
package app.core;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.driver.DriverVerificationActivity;

/** Every picked document was uploaded: the gauge reaches 100 and the screen closes. */
public final class UploadFinishedTask implements Runnable {
    public final DriverVerificationActivity activity;
    public final int kind;

    public UploadFinishedTask(DriverVerificationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DriverVerificationActivity a = activity;
        a.submitting = false;
        a.uploadSpeedometer.setProgress(100);
        a.uploadStatusText.setText(R.string.upload_done);
        Toaster.show(a, a.getString(R.string.upload_done));
        a.finish();
    }
}
