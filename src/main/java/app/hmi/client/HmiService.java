/*
 * Declares the remote API for adding and removing an HmiCallback, plus a client-side proxy that
 * marshals those calls over a binder. asInterface returns the local object when the binder lives
 * in this process and otherwise wraps it in the proxy. Each proxy method writes the interface
 * token and the callback's binder, sends the transaction, and rethrows any exception the service
 * reported.
 */
package app.hmi.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HmiService extends IInterface {
    public void unregisterCallback(HmiCallback callback) throws RemoteException;

    public void registerCallback(HmiCallback callback) throws RemoteException;

    static abstract class ServiceStub extends Binder implements HmiService {

        public static HmiService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The lookup uses the proxy's descriptor, so only an object attached under that
            // descriptor is returned directly.
            IInterface iin = obj.queryLocalInterface(Proxy2.DESCRIPTOR);
            if (iin == null || !(iin instanceof HmiService)) {
                return new Proxy2(obj);
            }
            return (HmiService) iin;
        }

        private static class Proxy2 implements HmiService {
            private static final String DESCRIPTOR = "com.hsae.autosdk.hmi.IHmi";

            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void registerCallback(HmiCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder. Otherwise the service receives the
                    // callback's own binder, which it can later call back into.
                    data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    remote.transact(1, data, reply, 0);
                    // Raises on this side any exception the service wrote into the reply. The
                    // finally block recycles both parcels even when the call fails.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void unregisterCallback(HmiCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
