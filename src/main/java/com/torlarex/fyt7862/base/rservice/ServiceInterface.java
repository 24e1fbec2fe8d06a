/*
 * Client side of the bridge service's Binder interface, whose one call registers a
 * ServiceCallback. asInterface returns null for a null binder and returns the in-process object
 * when the binder is local. Otherwise it returns a Proxy that marshals register into transaction
 * 2.
 */
package com.torlarex.fyt7862.base.rservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceInterface extends IInterface {
    void register(ServiceCallback serviceCallback) throws RemoteException;

    abstract class Stub extends Binder implements ServiceInterface {
        public static ServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.torlarex.fyt7862.base.rservice.DuduOsRserviceInterface");
            if (iin != null && (iin instanceof ServiceInterface)) {
                return (ServiceInterface) iin;
            }
            return new Proxy(obj);
        }

        private static class Proxy implements ServiceInterface {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void register(ServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor token and transaction code 2 must both match what the service
                    // side expects.
                    data.writeInterfaceToken("com.torlarex.fyt7862.base.rservice.DuduOsRserviceInterface");
                    // A null callback is written as a null binder rather than throwing, which
                    // disconnect relies on.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    remote.transact(2, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply, and the finally
                    // block recycles both parcels either way.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
