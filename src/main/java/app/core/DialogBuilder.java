package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.driver.ActiveTripActivity;

/**
 * As an answer callback, {@code DialogBuilder(host, arg, kind)}: kind 4 is an accepted offer (host: the
 * online service or the incoming-trip screen, arg: the trip id): the service tracks the trip and its
 * screen opens; a refusal shows the server's message. An incoming-trip screen closes either way.
 */
public final class DialogBuilder implements ResponseCallback {
    public final Object host;
    public final int arg;
    public final int kind;

    public DialogBuilder(Object host, int arg, int kind) {
        this.host = host;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Context ctx = (Context) host;
        ApiEnvelope env = (ApiEnvelope) response.body;
        if (response.raw.isSuccessful() && env != null && env.ok) {
            DriverOnlineService.setTrip(ctx, arg);
            Intent intent = new Intent(ctx, ActiveTripActivity.class);
            intent.putExtra("trip_id", arg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ctx.startActivity(intent);
        } else {
            Toaster.show(ctx, env != null && env.error != null ? env.error.message : ctx.getString(R.string.error_unexpected));
        }
        if (host instanceof Activity) ((Activity) host).finish();
    }

    @Override
    public final void onFailure(Throwable th) {
        Context ctx = (Context) host;
        Toaster.show(ctx, ctx.getString(R.string.error_no_internet));
        if (host instanceof Activity) ((Activity) host).finish();
    }
}
