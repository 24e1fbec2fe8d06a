/*
 * Receives car-info updates over Binder: the stub registers itself under a fixed descriptor and
 * turns incoming transaction 1 into an onInfoReceived call.
 */
package com.torlarex.carlauncher.ex.carinfo.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CarInfoCallback extends IInterface {
    void onInfoReceived(int type, int key, int value);

    abstract class CarInfoCallbackStub extends Binder implements CarInfoCallback {
        public CarInfoCallbackStub() {
            // Registering the descriptor lets queryLocalInterface on this binder return this
            // object when the caller is in the same process.
            attachInterface(this, "com.desay.libsvcarinfo.ICarInfoCallBack");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // This value is IBinder.INTERFACE_TRANSACTION; answering it with the descriptor
                // lets the caller check which interface it reached.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.desay.libsvcarinfo.ICarInfoCallBack");
                return true;
            }
            data.enforceInterface("com.desay.libsvcarinfo.ICarInfoCallBack");
            // The three ints are read as type, key, value, so the sender must write them in that
            // order; nothing is written to reply.
            onInfoReceived(data.readInt(), data.readInt(), data.readInt());
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
