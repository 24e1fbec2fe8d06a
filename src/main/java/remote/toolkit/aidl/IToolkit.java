package remote.toolkit.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import fyt.sdk.remote.Connector;
import fyt.sdk.remote.Session;

/**
 * The FYT toolkit service (action com.syu.ms.toolkit) that PipController binds; it hands out one
 * session per module type.
 */
public interface IToolkit extends IInterface, Connector {

    abstract class Stub extends Binder implements IToolkit {
        private static final String DESCRIPTOR = "remote.toolkit.aidl.IToolkit";
        static final int TRANSACTION_openSession = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IToolkit asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IToolkit) {
                return (IToolkit) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_openSession) {
                data.enforceInterface(DESCRIPTOR);
                Session session = openSession(data.readInt());
                reply.writeNoException();
                reply.writeStrongBinder(session != null ? session.asBinder() : null);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IToolkit {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public Session openSession(int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    remote.transact(TRANSACTION_openSession, data, reply, 0);
                    reply.readException();
                    return Session.Stub.asInterface(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
