/*
 * Defines the binder callback through which a remote process reports mode and state changes, plus
 * a stub that turns incoming transactions into calls on those two methods. A subclass supplies the
 * two methods; the stub's constructor attaches it as the local interface under its descriptor, and
 * onTransact routes each transaction code to the matching method.
 */
package app.hmi.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HmiCallback extends IInterface {
    public void onModeChanged(int hmiMode, boolean on);

    public void onStateChanged(int state, boolean on);

    static abstract class CallbackStub extends Binder implements HmiCallback {
        private static final String DESCRIPTOR = "com.hsae.autosdk.hmi.IHmiCallback";
        private static final int TRANSACTION_onStateChanged = 1;
        private static final int TRANSACTION_onModeChanged = 2;

        public CallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's interface query with the descriptor, so a caller can
                // check which interface this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onStateChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int state;
                    state = data.readInt();
                    boolean on;
                    // Booleans arrive as ints, and any nonzero value reads as true; this int is
                    // read after the state int, in the order the caller wrote them.
                    on = (0 != data.readInt());
                    this.onStateChanged(state, on);
                    return true;
                }
                case TRANSACTION_onModeChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int mode;
                    mode = data.readInt();
                    boolean on;
                    on = (0 != data.readInt());
                    this.onModeChanged(mode, on);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder, which handles the framework's own codes and
                    // returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }
}
