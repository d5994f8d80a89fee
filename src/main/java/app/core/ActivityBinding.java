/*
 * Pairs an Activity with a presenter consumer and keeps a WindowLayoutInfo slot named callback,
 * which the constructor leaves null.
 */
package app.core;

import android.app.Activity;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

import java.util.concurrent.Executor;

public final class ActivityBinding {

    public final Activity activity;
    public final Consumer presenter;
    public WindowLayoutInfo callback;

    public ActivityBinding(Activity activity, Executor scope, Consumer presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }
}
