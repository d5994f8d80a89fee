/*
 * Callback that handles a support-contact answer by kind; only kind 4, the login screen, acts. On
 * success it reads support's contact data, strips the WhatsApp number to digits and opens a wa.me
 * chat prefilled with a message that includes the typed phone. With no WhatsApp number it opens
 * the dialer on support's phone instead. Errors and failures end the loading state and show a
 * toast.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.ContactActivity;
import com.ixtetro.app.ui.LoginActivity;
import com.ralvitec.jo.R;

import java.util.Map;

/**
 * The answer to the support contact request of a screen, by kind. Kind 4 is the login's forgotten password: the app has no
 * reset call, so the phone typed (the value) goes to support with support's contact details: a WhatsApp
 * message to its number, or else support's phone in the dialer.
 */
public final class ForgotPasswordCallback implements ResponseCallback {
    public final Object owner;
    public final Object value;
    public final int kind;
    public final boolean flag;

    public ForgotPasswordCallback(Object owner, Object value, int kind, boolean flag) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only kind 4 is handled; any other kind returns without doing anything.
        switch (kind) {
            case 4: {
                LoginActivity activity = (LoginActivity) owner;
                // Loading ends before the result is checked, so the screen is unlocked on the
                // error path too.
                activity.setLoading(false);
                ApiEnvelope env = response.raw.isSuccessful() ? (ApiEnvelope) response.body : null;
                if (env == null || !env.ok || env.data == null) {
                    Toaster.show(activity, ApiEnvelope.errorText(activity, env));
                    break;
                }
                Map<String, Object> data = (Map<String, Object>) env.data;
                // Digits only, so "+962 79 123" becomes "96279123"; an empty result selects the
                // dialer branch.
                String whatsapp = ContactActivity.getTrimmedValue("whatsapp", data).replaceAll("[^0-9]", "");
                // value, the phone typed on the login screen, is inserted into the prefilled
                // message.
                String message = activity.getString(R.string.forgot_password_message, value);
                activity.startActivity(whatsapp.isEmpty()
                        ? new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ContactActivity.getTrimmedValue("phone", data)))
                        : new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + whatsapp + "?text=" + Uri.encode(message))));
                break;
            }
        }
    }

    @Override
    public void onFailure(Throwable t) {
        switch (kind) {
            case 4: {
                LoginActivity activity = (LoginActivity) owner;
                activity.setLoading(false);
                Toaster.show(activity, activity.getString(R.string.error_no_internet));
                break;
            }
        }
    }
}
