package app.core;

import android.os.IBinder;

public final class BinderHolder implements RemoteInterface {
    /**
     * Set by callers. asBinder returns null until then.
     */
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
