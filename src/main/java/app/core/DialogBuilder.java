/*
 * The constructor decides the role. The Context constructor sets kind to -1 and creates both the
 * AlertDialog builder and the DialogParams. The callback constructor leaves both of them null. So
 * the builder methods need a Context-built instance, and the callbacks act only on a
 * callback-built one with kind 4 or 6; any other kind does nothing.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.ralvitec.jo.R;
import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.service.DriverOnlineService;
import com.ixtetro.app.ui.NotificationsActivity;
import com.ixtetro.app.ui.driver.ActiveTripActivity;

import java.util.Map;

/**
 * Two things under one name. Built with a Context it is an alert-dialog builder: fill {@link #params}, set the
 * buttons, then {@link #create()} or {@link #show()}. Built with an owner, an argument and a kind it is the
 * callback of an API call: kind 4, an accepted trip offer (the owner is the online service or the incoming-trip
 * screen, the argument the trip id: the service tracks the trip and its screen opens, a refusal shows the
 * server's message, and an incoming-trip screen closes either way); kind 6, a notification marked read (the
 * argument is its row, -1 when unknown or for all of them).
 */
public final class DialogBuilder implements ResponseCallback {
    /**
     * Holds a DialogParams in builder mode and null otherwise; create reads the title, message,
     * view, cancelable flag and dismiss listener from it.
     */
    public final Object params;
    public final Object owner;
    public final int arg;
    public final int kind;
    /**
     * Null in callback mode; the button setters and create require builder mode.
     */
    private final AlertDialog.Builder builder;

    public DialogBuilder(Context context) {
        this.params = new DialogParams();
        this.owner = context;
        this.arg = 0;
        // -1 matches neither callback kind.
        this.kind = -1;
        this.builder = new AlertDialog.Builder(context);
    }

    public DialogBuilder(Object owner, int arg, int kind) {
        this.params = null;
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
        this.builder = null;
    }

    public DialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        // Buttons go straight to the wrapped builder, while the title and message wait in params
        // until create.
        builder.setPositiveButton(text, listener);
        return this;
    }

    public DialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog create() {
        DialogParams p = (DialogParams) params;
        // params is read only at create time, so changes made to it any time before create still
        // take effect.
        return builder.setTitle(p.title).setMessage(p.message).setView(p.view).setCancelable(p.cancelable)
                .setOnDismissListener(p.dismissListener).create();
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ApiEnvelope env = (ApiEnvelope) response.body;
        // Success requires an HTTP success, a parsed envelope and its ok flag; a 2xx answer with
        // ok false counts as a refusal.
        boolean ok = response.raw.isSuccessful() && env != null && env.ok;
        switch (kind) {
            case 4: {
                Context ctx = (Context) owner;
                if (ok) {
                    // The online service records the trip before the trip screen opens.
                    DriverOnlineService.setTrip(ctx, arg);
                    Intent intent = new Intent(ctx, ActiveTripActivity.class);
                    intent.putExtra("trip_id", arg);
                    // NEW_TASK lets a service owner start the activity without an activity
                    // context; CLEAR_TOP clears any screens above an ActiveTripActivity that is
                    // already in the stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ctx.startActivity(intent);
                } else {
                    Toaster.show(ctx, ApiEnvelope.errorText(ctx, env));
                }
                // Runs on both success and refusal, so an incoming-trip screen never stays open
                // after the answer; a service owner is not an Activity and is left alone.
                if (owner instanceof Activity) ((Activity) owner).finish();
                break;
            }
            case 6: {
                NotificationsActivity act = (NotificationsActivity) owner;
                if (!ok) {
                    Toaster.show(act, ApiEnvelope.errorText(act, env));
                } else if (arg >= 0 && arg < act.notifications.size()) {
                    ((Map<String, Object>) act.notifications.get(arg)).put("is_read", true);
                    // Only the changed row is redrawn after its is_read flag is set in its map;
                    // for example, row 3 of a 10-row list is updated in place.
                    act.adapter.notifyItemChanged(arg);
                } else {
                    // Reached for -1 or for a row outside the current list, in which case the
                    // whole list is reloaded.
                    act.reload();
                }
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        switch (kind) {
            case 4: {
                Context ctx = (Context) owner;
                Toaster.show(ctx, ctx.getString(R.string.error_no_internet));
                // The incoming-trip screen is also finished on failure, as on the answer path.
                if (owner instanceof Activity) ((Activity) owner).finish();
                break;
            }
            case 6: {
                NotificationsActivity act = (NotificationsActivity) owner;
                Toaster.show(act, act.getString(com.ralvitec.jo.R.string.error_no_internet));
            }
        }
    }
}
