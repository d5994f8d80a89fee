/*
 * Binder proxy base that keeps the service version alongside the binder and descriptor it hands to
 * zza; subclasses supply all three.
 */
package app.core;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

/** play-services-basement's binder proxy base (internal.common.zza, whose constructor is protected there), with the service version. */
public abstract class BinderProxy extends zza {
    /**
     * Set once in the constructor.
     */
    public final int version;

    protected BinderProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor);
        this.version = version;
    }
}
