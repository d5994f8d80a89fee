/*
 * Base for screen callbacks that receive enveloped answers. Subclasses supply onData and may
 * override onError. Success requires an HTTP success, a body, the ok flag and non-null data.
 */
package app.core;

import android.app.Activity;

import com.ixtetro.app.api.ApiEnvelope;
import com.ralvitec.jo.R;

/** An answer that a screen reads: its data on success; otherwise the server's message, or the app's. */
public abstract class DataCallback<T> implements ResponseCallback<ApiEnvelope<T>> {
    public final Activity activity;

    protected DataCallback(Activity activity) {
        this.activity = activity;
    }

    protected abstract void onData(T data);

    /** After a refusal or a failure, once its message is shown. */
    protected void onError() {}

    @Override
    public void onResponse(Call<ApiEnvelope<T>> call, Response<ApiEnvelope<T>> response) {
        ApiEnvelope<T> env = response.body;
        // A successful envelope with null data is treated as an error, so onData never receives
        // null.
        if (response.raw.isSuccessful() && env != null && env.ok && env.data != null) {
            onData(env.data);
            return;
        }
        // The toast is shown before onError runs.
        Toaster.show(activity, ApiEnvelope.errorText(activity, env));
        onError();
    }

    @Override
    public void onFailure(Throwable t) {
        // Transport failures show the generic no-connection message, never a server text.
        Toaster.show(activity, activity.getString(R.string.error_no_internet));
        onError();
    }
}
