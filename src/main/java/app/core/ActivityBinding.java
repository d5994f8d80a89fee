package app.core;

import android.app.Activity;

public final class ActivityBinding {

    public final Activity activity;
    public final Presenter presenter;
    /**
     * The constructor never sets this, so it stays null until assigned.
     */
    public ViewCallback callback;

    public ActivityBinding(Activity activity, ActivityScope scope, Presenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
