package com.torlarex.carlauncher.aidl.duduExternal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface that DuduExternalService offers to registered apps: music, navigation, location
 * and data-stream commands, and the car readings (CarInfo, CarTp). Written as the Stub/Proxy pair
 * that the aidl tool would make.
 */
public interface IDuduExternal extends IInterface {
    void stopDataStream() throws RemoteException;

    void startDataStream() throws RemoteException;

    void stopLocationUpdates() throws RemoteException;

    void stopMusicPlayback() throws RemoteException;

    void clearConfig() throws RemoteException;

    void pauseMusicPlayback() throws RemoteException;

    void startLocationUpdates() throws RemoteException;

    void pauseDataStream() throws RemoteException;

    void refreshLocation() throws RemoteException;

    void resumeMusicPlayback() throws RemoteException;

    void startNavigation() throws RemoteException;

    void playNextTrack() throws RemoteException;

    CarTp getCarTp() throws RemoteException;

    CarInfo getCarInfo() throws RemoteException;

    void navToPlace(String name) throws RemoteException;

    abstract class Stub extends Binder implements IDuduExternal {
        private static final String DESCRIPTOR = "com.torlarex.carlauncher.aidl.duduExternal.IDuduExternal";
        static final int TRANSACTION_stopDataStream = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_startDataStream = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_stopLocationUpdates = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopMusicPlayback = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_clearConfig = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_pauseMusicPlayback = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_startLocationUpdates = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_pauseDataStream = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_refreshLocation = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_resumeMusicPlayback = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_startNavigation = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_playNextTrack = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_getCarTp = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getCarInfo = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_navToPlace = IBinder.FIRST_CALL_TRANSACTION + 14;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDuduExternal asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDuduExternal) {
                return (IDuduExternal) iin;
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
                case TRANSACTION_stopDataStream: {
                    data.enforceInterface(DESCRIPTOR);
                    stopDataStream();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startDataStream: {
                    data.enforceInterface(DESCRIPTOR);
                    startDataStream();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopLocationUpdates: {
                    data.enforceInterface(DESCRIPTOR);
                    stopLocationUpdates();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopMusicPlayback: {
                    data.enforceInterface(DESCRIPTOR);
                    stopMusicPlayback();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    clearConfig();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseMusicPlayback: {
                    data.enforceInterface(DESCRIPTOR);
                    pauseMusicPlayback();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startLocationUpdates: {
                    data.enforceInterface(DESCRIPTOR);
                    startLocationUpdates();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pauseDataStream: {
                    data.enforceInterface(DESCRIPTOR);
                    pauseDataStream();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    refreshLocation();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_resumeMusicPlayback: {
                    data.enforceInterface(DESCRIPTOR);
                    resumeMusicPlayback();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startNavigation: {
                    data.enforceInterface(DESCRIPTOR);
                    startNavigation();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playNextTrack: {
                    data.enforceInterface(DESCRIPTOR);
                    playNextTrack();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCarTp: {
                    data.enforceInterface(DESCRIPTOR);
                    CarTp result = getCarTp();
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getCarInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    CarInfo result = getCarInfo();
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_navToPlace: {
                    data.enforceInterface(DESCRIPTOR);
                    navToPlace(data.readString());
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDuduExternal {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void stopDataStream() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_stopDataStream, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startDataStream() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_startDataStream, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopLocationUpdates() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_stopLocationUpdates, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopMusicPlayback() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_stopMusicPlayback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearConfig() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_clearConfig, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pauseMusicPlayback() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_pauseMusicPlayback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startLocationUpdates() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_startLocationUpdates, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void pauseDataStream() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_pauseDataStream, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void refreshLocation() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_refreshLocation, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void resumeMusicPlayback() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_resumeMusicPlayback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startNavigation() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_startNavigation, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void playNextTrack() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_playNextTrack, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public CarTp getCarTp() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getCarTp, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? CarTp.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public CarInfo getCarInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_getCarInfo, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? CarInfo.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void navToPlace(String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(name);
                    remote.transact(TRANSACTION_navToPlace, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
