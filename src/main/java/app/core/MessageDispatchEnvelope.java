/*
 * A local Binder that pairs a call kind with the TaskCompletionSource to complete when the answer
 * arrives. Since it lives in this process, asBinder returns the object itself.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.tasks.TaskCompletionSource;

/** play-services-location's binder (kind 1: current location) that the service answers through, for the task it completes. */
public final class MessageDispatchEnvelope extends Binder implements IInterface {
    public final int kind;
    public final TaskCompletionSource source;

    public MessageDispatchEnvelope(int kind, TaskCompletionSource source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
