/*
 * BinderProxy subclass that only forwards the binder, descriptor and code to its superclass.
 */
package app.core;

import android.os.IBinder;

public final class ServiceClientProxy extends BinderProxy {
    public ServiceClientProxy(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
