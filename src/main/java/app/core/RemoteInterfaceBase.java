/*
 * Base for Binder client proxies. obtainParcel starts a request parcel stamped with the interface
 * descriptor. The two transact helpers send it synchronously, rethrow any exception the remote
 * side wrote into the reply, and recycle the parcels they own.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteInterfaceBase implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    public RemoteInterfaceBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // The token lets the receiving side check that the call targets the expected interface.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Ownership: the data parcel is always recycled here. On success the reply is returned still
     * open, so the caller must read and recycle it.
     */
    public final Parcel transactForResult(int transactionId, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionId, data, reply, 0);
            // Parcel.readException rethrows an exception recorded by the remote side, so a failed
            // call surfaces here rather than as an empty reply.
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            // The reply is recycled before a failure propagates, so it is not leaked.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * For calls without a result. Both parcels are recycled in finally, even when transact or
     * readException throws.
     */
    public final void transactVoid(int transactionId, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionId, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
