/*
 * Wraps a binder and its interface descriptor through RemoteInterfaceBase and adds a one-way
 * transaction that sends a data parcel without waiting for a reply.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** play-services-base's binder proxy base (internal.base.zaa, whose calls are protected there): RemoteInterfaceBase with one-way calls. */
public abstract class BaseServiceStub extends RemoteInterfaceBase {
    protected BaseServiceStub(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }

    /** The data parcel is recycled whatever the outcome. */
    public final void transactOneway(int transactionId, Parcel data) throws RemoteException {
        try {
            // A one-way call returns no reply, so null is passed for the reply parcel.
            asBinder().transact(transactionId, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
