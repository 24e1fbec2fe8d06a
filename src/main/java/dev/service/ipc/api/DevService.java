package dev.service.ipc.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of a developer plug-in service: DeviceBridge binds it (an installed
 * com.dudu.autoui.dev* package's .DevService, or the in-app PopupAmapService) and pushes the
 * launcher's state to it: mode (1 shown), traffic level, enabled flag and the map rect as x, y,
 * width, height. Written as the Stub/Proxy pair that the aidl tool would make.
 */
public interface DevService extends IInterface {
    void setMode(int mode) throws RemoteException;

    void setLevel(int level) throws RemoteException;

    void setEnabled(boolean visible) throws RemoteException;

    void setLayout(boolean available, int x, int y, int w, int h) throws RemoteException;

    void setRect(int x, int y, int w, int h) throws RemoteException;

    void registerCallback(DevServiceCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements DevService {
        private static final String DESCRIPTOR = "dev.service.ipc.api.DevService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DevService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof DevService) {
                return (DevService) iin;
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
                case FIRST_CALL_TRANSACTION + 0:
                    data.enforceInterface(DESCRIPTOR);
                    setMode(data.readInt());
                    reply.writeNoException();
                    return true;
                case FIRST_CALL_TRANSACTION + 1:
                    data.enforceInterface(DESCRIPTOR);
                    setLevel(data.readInt());
                    reply.writeNoException();
                    return true;
                case FIRST_CALL_TRANSACTION + 2:
                    data.enforceInterface(DESCRIPTOR);
                    setEnabled(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case FIRST_CALL_TRANSACTION + 3:
                    data.enforceInterface(DESCRIPTOR);
                    setLayout(data.readInt() != 0, data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case FIRST_CALL_TRANSACTION + 4:
                    data.enforceInterface(DESCRIPTOR);
                    setRect(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case FIRST_CALL_TRANSACTION + 5:
                    data.enforceInterface(DESCRIPTOR);
                    registerCallback(DevServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements DevService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int index, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(mode);
                call(0, data);
            }

            @Override
            public void setLevel(int level) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(level);
                call(1, data);
            }

            @Override
            public void setEnabled(boolean visible) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(visible ? 1 : 0);
                call(2, data);
            }

            @Override
            public void setLayout(boolean available, int x, int y, int w, int h) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(available ? 1 : 0);
                data.writeInt(x);
                data.writeInt(y);
                data.writeInt(w);
                data.writeInt(h);
                call(3, data);
            }

            @Override
            public void setRect(int x, int y, int w, int h) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(x);
                data.writeInt(y);
                data.writeInt(w);
                data.writeInt(h);
                call(4, data);
            }

            @Override
            public void registerCallback(DevServiceCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(5, data);
            }
        }
    }
}
