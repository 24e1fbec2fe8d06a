/*
 * Declares the three callbacks a remote party can deliver, plus a Binder stub that unpacks
 * incoming transactions and calls them. For codes 1, 2 and 3, the stub checks the interface token,
 * reads the arguments in the order the sender wrote them, calls the matching method and writes an
 * empty success reply. Codes other than these and the descriptor query fall through to the default
 * Binder handling.
 */
package com.torlator.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/***
 * Binder callback interface for the TMPS service.
 */
public interface TmpsCallback extends IInterface {
    void onFailure(String reason);

    void onResult(String code,String msg);

    void onTmpsData(TmpsBean bean);


    public abstract static class TmpsCallbackStub extends Binder implements TmpsCallback {
        public TmpsCallbackStub() {
            // attachInterface lets queryLocalInterface return this object when the caller and the
            // stub share a process.
            attachInterface(this, "com.torlator.service.aidl.TmpsCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.torlator.service.aidl.TmpsCallback");
                    onFailure(data.readString());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.torlator.service.aidl.TmpsCallback");
                    // Java evaluates arguments left to right, so the first string read becomes
                    // code and the second becomes msg.
                    onResult(data.readString(),data.readString());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.torlator.service.aidl.TmpsCallback");
                    // An int flag precedes the bean: zero means null, and any other value means a
                    // TmpsBean follows and is read through its CREATOR.
                    onTmpsData(data.readInt() != 0 ? TmpsBean.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                // For this code only the descriptor string is written back, with no interface
                // check and no exception header.
                case 1598968902:
                    reply.writeString("com.torlator.service.aidl.TmpsCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
