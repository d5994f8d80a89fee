/*
 * Handles two driver-home requests by kind, updating the progress bar, the online toggle and the
 * status from each answer. A successful kind 1 answer starts a kind 0 request, so the progress bar
 * stays visible until the fresh status arrives, and kind 0 hides it.
 */
package app.core;

import android.view.View;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.data.models.DriverStatus;
import com.ixtetro.app.ui.driver.DriverHomeActivity;

/**
 * Answers for the driver home: kind 0 is the driver's status, applied to the screen; kind 1 is the
 * answer of going online or offline, after which the status is read again so the screen and the
 * service follow the server.
 */
public final class StatusCallback implements ResponseCallback {
    public final DriverHomeActivity activity;
    public final int kind;

    public StatusCallback(DriverHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        DriverHomeActivity a = activity;
        ApiEnvelope env = (ApiEnvelope) response.body;
        // The answer counts as ok only with an HTTP success, a parsed body and the envelope's ok
        // flag; any missing part counts as failure.
        boolean ok = response.raw.isSuccessful() && env != null && env.ok;
        if (kind == 0) {
            a.progressBar.setVisibility(View.GONE);
            // A failed status read only hides the progress bar; the screen keeps its previous
            // state and shows no message.
            if (ok && env.data != null) DriverHomeActivity.applyDriverStatus(a, (DriverStatus) env.data);
            return;
        }
        // A refusal (e.g. a suspended driver or a balance too low) shows the server's message.
        if (!ok) {
            a.progressBar.setVisibility(View.GONE);
            // The toggle is re-enabled here so the driver can try again.
            a.btnOnlineToggle.setEnabled(true);
            Toaster.show(a, ApiEnvelope.errorText(a, env));
            return;
        }
        RetrofitClient.getApi().driverStatus().enqueue(new StatusCallback(a, 0));
    }

    @Override
    public final void onFailure(Throwable th) {
        activity.progressBar.setVisibility(View.GONE);
        activity.btnOnlineToggle.setEnabled(true);
        // A network failure re-enables the toggle for both kinds, but only the toggle request
        // shows the no-internet message.
        if (kind == 1) Toaster.show(activity, activity.getString(R.string.error_no_internet));
    }
}
