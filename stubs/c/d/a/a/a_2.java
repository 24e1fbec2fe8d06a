// Stands in for the Shinco MCU SDK's vehicle service AIDL (vendor code, bound by action
// com.shinco.shincomcu.VehicleService; kept under the obfuscated names c.d.a.a.a_2 / a_3 that
// ExZotyeM12Service uses): a(listener) registers the CAN listener, F() gives the four tyre
// pressures and B() the four tyre temperatures. Only the members the service calls are declared.
package c.d.a.a;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface a_2 extends IInterface {

    void a(c.d.a.a.b.a_2 listener) throws RemoteException;

    int[] F() throws RemoteException;

    int[] B() throws RemoteException;

    abstract class a_3 extends Binder implements a_2 {
        private static final String DESCRIPTOR = "c.d.a.a.a_2";
        static final int TRANSACTION_a = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_F = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_B = IBinder.FIRST_CALL_TRANSACTION + 2;

        public a_3() {
            attachInterface(this, DESCRIPTOR);
        }

        public static a_2 a(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof a_2) {
                return (a_2) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_a:
                    data.enforceInterface(DESCRIPTOR);
                    a(c.d.a.a.b.a_2.a_3.a(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_F:
                    data.enforceInterface(DESCRIPTOR);
                    int[] pressures = F();
                    reply.writeNoException();
                    reply.writeIntArray(pressures);
                    return true;
                case TRANSACTION_B:
                    data.enforceInterface(DESCRIPTOR);
                    int[] temperatures = B();
                    reply.writeNoException();
                    reply.writeIntArray(temperatures);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements a_2 {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void a(c.d.a.a.b.a_2 listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(TRANSACTION_a, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int[] F() throws RemoteException {
                return readInts(TRANSACTION_F);
            }

            @Override
            public int[] B() throws RemoteException {
                return readInts(TRANSACTION_B);
            }

            private int[] readInts(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.createIntArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
