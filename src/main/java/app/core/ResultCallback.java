/*
 * Reads an API envelope from the answer and counts it as accepted only when the HTTP status is
 * successful and the envelope says ok; what happens next depends on kind.
 */
package app.core;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.service.DriverOnlineService;

/**
 * The online service's answers to its notification actions: kind 0 a declined offer, kind 1 going
 * offline (the service stops; a refusal is shown in its notification).
 */
public final class ResultCallback implements ResponseCallback {
    public final DriverOnlineService service;
    public final int kind;

    public ResultCallback(DriverOnlineService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ApiEnvelope env = (ApiEnvelope) response.body;
        boolean ok = response.raw.isSuccessful() && env != null && env.ok;
        // An accepted go-offline request stops the online state; an accepted decline needs nothing
        // more, since the error branch below is skipped.
        if (kind == 1 && ok) {
            service.stopOnline();
            return;
        }
        if (!ok) {
            // errorText is given the envelope even when it is null, which is the case after a
            // failed HTTP status.
            String message = ApiEnvelope.errorText(service, env);
            if (kind == 1) DriverOnlineService.updateNotification(service, message);
            else Toaster.show(service, message);
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        // A lost connection is reported only for a go-offline request, in the service
        // notification; a decline that never arrived shows nothing.
        if (kind == 1) DriverOnlineService.updateNotification(service, service.getString(R.string.error_no_internet));
    }
}
