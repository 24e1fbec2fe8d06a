/*
 * Binder stub for the callback that the bridge service calls with a string and that answers with a
 * Response. Transaction 1 checks the interface token, hands the string to notice and writes
 * no-exception. It then writes a 1 and the Response, or a 0 when notice returned null. Code
 * 1598968902 is answered with the descriptor string.
 */
package com.torlarex.fyt7862.base.rservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceCallback extends IInterface {
    Response notice(String s);

    abstract class Stub extends Binder implements ServiceCallback {

        public Stub() {
            // The descriptor must match the token the caller writes, or enforceInterface at
            // transaction 1 throws.
            attachInterface(this, "com.torlarex.fyt7862.base.rservice.DuduOsRserviceCallback");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.torlarex.fyt7862.base.rservice.DuduOsRserviceCallback");
                    Response result = notice(data.readString());
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 1598968902:
                    reply.writeString("com.torlarex.fyt7862.base.rservice.DuduOsRserviceCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
