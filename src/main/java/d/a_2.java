/*
 * Client proxy for android.support.customtabs.ICustomTabsService that works over the IBinder in
 * field a. Methods a, b and x each write the interface token and their arguments into a pooled
 * Parcel and send it with transact under their own code. Each then rethrows any remote exception,
 * reads one int and reports a nonzero value as true. Both parcels are recycled in finally, even
 * when an exception escapes.
 */
package d;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class a_2 implements android.os.IInterface {
    /**
     * Every call transacts on this binder, so it must be set before a, b or x is used.
     */
    public IBinder a;

    /**
     * Sends the callback binder, url and bundle; url and bundle are dereferenced, so a null for
     * either throws NullPointerException before anything is sent.
     */
    public final boolean a(android.support.customtabs.ICustomTabsCallback.Stub callback, Uri url, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder(callback);
            boolean result = true;
            // A 1 before each parcelable marks it as present for the receiving side.
            data.writeInt(1);
            url.writeToParcel(data, 0);
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            // A null list is written as length -1.
            data.writeTypedList(null);
            if (!this.a.transact(4, data, reply, 0)) {
                // value unused; only reads the stub's static field
                int stubFlag = b.a;
            }
            reply.readException();
            return reply.readInt() == 0 ? false : result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.a;
    }

    public final boolean b(android.support.customtabs.ICustomTabsCallback.Stub callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            data.writeStrongBinder(callback);
            IBinder remote = this.a;
            boolean result = false;
            if (!remote.transact(3, data, reply, 0)) {
                // value unused; only reads the stub's static field
                int stubFlag = b.a;
            }
            reply.readException();
            return reply.readInt() != 0 ? true : result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean x() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
            // The only argument after the token is the long 0.
            data.writeLong(0L);
            IBinder remote = this.a;
            boolean result = false;
            if (!remote.transact(2, data, reply, 0)) {
                // value unused; only reads the stub's static field
                int stubFlag = b.a;
            }
            reply.readException();
            return reply.readInt() != 0 ? true : result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
