/*
 * Shows one upload progress step: percent goes to the gauge, and number and total fill the
 * upload_progress string. For example, percent 40, number 2 and total 5 put the gauge at 40 and
 * fill the label's two placeholders with 2 and 5.
 */
package app.core;

import com.ralvitec.jo.R;
import com.ixtetro.app.ui.driver.DriverVerificationActivity;

/** Shows the upload's progress: the overall percentage on the gauge and "n of total" under it. */
public final class UploadProgressTask implements Runnable {
    public final DriverVerificationActivity activity;
    public final int percent, number, total;

    public UploadProgressTask(DriverVerificationActivity activity, int percent, int number, int total) {
        this.activity = activity;
        this.percent = percent;
        this.number = number;
        this.total = total;
    }

    @Override
    public final void run() {
        activity.uploadSpeedometer.setProgress(percent);
        activity.uploadStatusText.setText(activity.getString(R.string.upload_progress, number, total));
    }
}
