/*
 * Acts as a local binder for the settings check: it returns itself as its binder and keeps the
 * completion source whose task the check's result completes.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.tasks.TaskCompletionSource;

/** play-services-location's binder that the service answers the location-settings check through, for the task it completes. */
public final class SettingsCallbackStub extends Binder implements IInterface {
    public final TaskCompletionSource source;

    public SettingsCallbackStub(TaskCompletionSource source) {
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
