/*
 * Handles the server's answer to a request sent from an open dialog. A failed status, a missing
 * body or an envelope with ok false shows the server's error text and keeps the dialog open so the
 * user can retry. A success shows a confirmation, closes the dialog and optionally finishes the
 * activity. A transport failure only shows the no-internet message.
 */
package app.core;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;

/**
 * Answer of a request sent from a dialog, by kind: 19 a support ticket about a past trip. Success closes the
 * dialog (and the screen when asked to); a refusal or a failure leaves the dialog open with a message.
 */
public final class DialogResultCallback implements ResponseCallback {
    public final Activity activity;
    public final AlertDialog dialog;
    public final int kind;
    public final boolean finishOnSuccess;

    public DialogResultCallback(Activity activity, AlertDialog dialog, int kind, boolean finishOnSuccess) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ApiEnvelope env = (ApiEnvelope) response.body;
        // All three refusal cases share one message path, and errorText picks the text from the
        // envelope, even when it is null.
        if (!response.raw.isSuccessful() || env == null || !env.ok) {
            Toaster.show(activity, ApiEnvelope.errorText(activity, env));
            return;
        }
        // Every kind reaches default, so the same sent confirmation shows for all of them.
        switch (kind) {
            default:
                Toaster.show(activity, activity.getString(R.string.support_ticket_sent));
        }
        dialog.dismiss();
        // The screen is finished only after a success; refusals and failures return earlier and
        // leave it open.
        if (finishOnSuccess) activity.finish();
    }

    @Override
    public void onFailure(Throwable t) {
        Toaster.show(activity, activity.getString(R.string.error_no_internet));
    }
}
