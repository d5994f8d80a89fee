/*
 * Wraps a binder together with an interface descriptor name by handing both to
 * RemoteInterfaceBase.
 */
package app.core;

import android.os.IBinder;

public final class BinderServiceProxy extends RemoteInterfaceBase {
    public BinderServiceProxy(IBinder binder, String descriptorName) {
        super(binder, descriptorName);
    }
}
