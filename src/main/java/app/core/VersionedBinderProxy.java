package app.core;

import android.os.IBinder;

/**
 * Also passes a service version to the base, along with binder and descriptor.
 */
public final class VersionedBinderProxy extends BinderProxy implements Parcelable2 {
    public VersionedBinderProxy(IBinder binder, String descriptorName, int serviceVersion) {
        super(binder, descriptorName, serviceVersion);
    }
}
