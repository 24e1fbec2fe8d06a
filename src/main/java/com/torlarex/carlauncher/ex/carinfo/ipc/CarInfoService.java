/*
 * Client side of a car-info Binder service: asInterface wraps a binder, and the proxy turns
 * getValues and subscribe into transactions under one descriptor. Callers pass a CarInfoCallback
 * to subscribe, and its binder is sent to the service. getValues blocks for a reply holding an int
 * array.
 */
package com.torlarex.carlauncher.ex.carinfo.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CarInfoService extends IInterface {
    int[] getValues(int type, int key) throws RemoteException;

    void subscribe(int type, CarInfoCallback callback, int[] keys) throws RemoteException;

    abstract class CarInfoServiceStub extends Binder implements CarInfoService {
        public static CarInfoService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Within the same process the binder may hold the service object itself, which is then
            // used directly without parceling.
            IInterface local = binder.queryLocalInterface("com.desay.libsvcarinfo.ICarInfo");
            if (local == null || !(local instanceof CarInfoService)) {
                return new CarInfoServiceProxy(binder);
            }
            return (CarInfoService) local;
        }

        public static class CarInfoServiceProxy implements CarInfoService {
            private IBinder remote;

            CarInfoServiceProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public void subscribe(int type, CarInfoCallback callback, int[] keys) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.desay.libsvcarinfo.ICarInfo");
                    data.writeInt(type);
                    IBinder binder = null;
                    if (callback != null) {
                        binder = callback.asBinder();
                    }
                    // A null callback is written as a null binder rather than skipped, so the keys
                    // array stays at the same position in the parcel.
                    data.writeStrongBinder(binder);
                    data.writeIntArray(keys);
                    // Flag 1 is IBinder.FLAG_ONEWAY: the call does not wait for the service, so no
                    // reply parcel is passed and remote errors are not seen here.
                    this.remote.transact(1, data, (Parcel) null, 1);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int[] getValues(int type, int key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.desay.libsvcarinfo.ICarInfo");
                    data.writeInt(type);
                    data.writeInt(key);
                    this.remote.transact(5, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply before the result
                    // array is read.
                    reply.readException();
                    return reply.createIntArray();
                } finally {
                    // Both parcels go back to the pool even when transact or a read throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
