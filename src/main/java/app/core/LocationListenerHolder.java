package app.core;

import android.content.Intent;
import android.net.Uri;

import com.ixtetro.app.api.ApiEnvelope;
import com.ixtetro.app.ui.ContactActivity;
import com.ixtetro.app.ui.LoginActivity;
import com.ralvitec.jo.R;

import java.util.Map;

/**
 * Holds a screen and a value for an answer, by kind. Kind 4 is the login's forgotten password: with the
 * support's contact details it opens a WhatsApp chat to support that names the account's phone (the app has no
 * reset call), or the contact screen when support has no WhatsApp.
 */
public final class LocationListenerHolder implements ResponseCallback {
    public final Object owner;
    public final Object value;
    public final int kind;
    public final boolean flag;

    public LocationListenerHolder(Object owner, Object value, int kind, boolean flag) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 4: {
                LoginActivity activity = (LoginActivity) owner;
                activity.setLoading(false);
                ApiEnvelope env = (ApiEnvelope) response.body;
                String whatsapp = response.raw.isSuccessful() && env != null && env.ok && env.data != null
                        ? ContactActivity.getTrimmedValue("whatsapp", (Map<String, Object>) env.data) : "";
                if (whatsapp.isEmpty()) {
                    activity.startActivity(new Intent(activity, ContactActivity.class));
                    return;
                }
                String text = activity.getString(R.string.forgot_password_message, value);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/"
                        + whatsapp.replaceAll("[^0-9]", "") + "?text=" + Uri.encode(text))));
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
