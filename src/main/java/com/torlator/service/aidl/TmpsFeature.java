/*
 * Client-side Binder contract for fetching TMPS data and for registering or unregistering a
 * TmpsCallback. asInterface turns a raw IBinder into a TmpsFeature, returning the local object for
 * an in-process binder and otherwise a proxy that marshals each call into a Parcel. Each proxy
 * call writes the interface token and its arguments, then sends a blocking transaction. It
 * rethrows any exception the remote side wrote into the reply and recycles both parcels in
 * finally. The transaction codes 15, 16 and 17 and the order of writes must match what the remote
 * side reads.
 */
package com.torlator.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TmpsFeature extends IInterface {
    public void registerCallback(TmpsCallback callback) throws RemoteException;

    public TmpsBean getTmpsData() throws RemoteException;

    public void unregisterCallback(TmpsCallback callback) throws RemoteException;


    public static abstract class TmpsFeatureStub extends Binder implements TmpsFeature {
        /**
         * A null binder gives null; a binder that holds an in-process object for this descriptor
         * is returned directly, without wrapping.
         */
        public static TmpsFeature asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.torlator.service.aidl.TmpsFeature");
            if (localInterface != null && (localInterface instanceof TmpsFeature)) {
                return (TmpsFeature) localInterface;
            }
            return new TmpsFeatureProxy(binder);
        }

        private static class TmpsFeatureProxy implements TmpsFeature {
            private IBinder remote;

            TmpsFeatureProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public TmpsBean getTmpsData() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.torlator.service.aidl.TmpsFeature");
                    // Flags 0 make this a two-way call that blocks until the reply arrives.
                    this.remote.transact(15, data, reply, 0);
                    reply.readException();
                    // The reply carries an int presence flag first; zero yields null, and
                    // otherwise the bean is read from the same parcel.
                    return reply.readInt() != 0 ? TmpsBean.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(TmpsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.torlator.service.aidl.TmpsFeature");
                    // The callback's own binder is sent so the remote side can call back into it;
                    // a null callback is sent as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.remote.transact(17, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than the proxy itself, so callers can
                // ping it or watch for its death.
                return this.remote;
            }

            @Override
            public void unregisterCallback(TmpsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.torlator.service.aidl.TmpsFeature");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Unregister uses code 16, distinct from register's 17, and sends the same
                    // callback binder that registration sent.
                    this.remote.transact(16, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
