package app.core;

import android.content.Intent;

import com.ixtetro.app.ui.ContactActivity;
import com.ixtetro.app.ui.LoginActivity;
import com.ralvitec.jo.R;

/**
 * Holds a screen and a value for an answer, by kind. Kind 4 is the login's forgotten password: the app has no
 * reset call, so once support's contact details are reachable it opens the contact screen.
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
                activity.startActivity(new Intent(activity, ContactActivity.class));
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
