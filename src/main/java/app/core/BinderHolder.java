/*
 * IInterface whose asBinder returns whatever binder is stored in its public field.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHolder implements IInterface {
    public IBinder binder;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
