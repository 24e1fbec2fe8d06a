package fyt.sdk.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback through which the toolkit service reports a command's values to the modules that
 * registered for it. ResultCallback is its binder side, which a module extends.
 */
public interface FytCommands extends IInterface {
    void onResult(int command, int[] ints, float[] floats, String[] strings) throws RemoteException;

    abstract class ResultCallback extends Binder implements FytCommands {
        private static final String DESCRIPTOR = "fyt.sdk.remote.FytCommands";
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;

        public ResultCallback() {
            attachInterface(this, DESCRIPTOR);
        }

        public static FytCommands asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof FytCommands) {
                return (FytCommands) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onResult) {
                data.enforceInterface(DESCRIPTOR);
                onResult(data.readInt(), data.createIntArray(), data.createFloatArray(), data.createStringArray());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements FytCommands {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(int command, int[] ints, float[] floats, String[] strings) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(command);
                    data.writeIntArray(ints);
                    data.writeFloatArray(floats);
                    data.writeStringArray(strings);
                    remote.transact(TRANSACTION_onResult, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
