package remote.fk.device.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback the key-device service calls: an action of a given type, and the state of the key
 * device. Both calls are one-way.
 */
public interface IFkCallback extends IInterface {

    void onAction(int type, int action) throws RemoteException;

    void onFkStateChanged(boolean fkState) throws RemoteException;

    abstract class Stub extends Binder implements IFkCallback {
        private static final String DESCRIPTOR = "remote.fk.device.aidl.IFkCallback";
        static final int TRANSACTION_onAction = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFkStateChanged = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFkCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IFkCallback) {
                return (IFkCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onAction:
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    onAction(type, data.readInt());
                    return true;
                case TRANSACTION_onFkStateChanged:
                    data.enforceInterface(DESCRIPTOR);
                    onFkStateChanged(data.readInt() != 0);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IFkCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onAction(int type, int action) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(action);
                    remote.transact(TRANSACTION_onAction, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onFkStateChanged(boolean fkState) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(fkState ? 1 : 0);
                    remote.transact(TRANSACTION_onFkStateChanged, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
