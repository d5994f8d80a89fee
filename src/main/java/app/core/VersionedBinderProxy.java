/*
 * Binder proxy that is also typed as a Play services IObjectWrapper, passing binder, descriptor
 * and service version on to BinderProxy.
 */
package app.core;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class VersionedBinderProxy extends BinderProxy implements IObjectWrapper {
    public VersionedBinderProxy(IBinder binder, String descriptorName, int serviceVersion) {
        super(binder, descriptorName, serviceVersion);
    }
}
