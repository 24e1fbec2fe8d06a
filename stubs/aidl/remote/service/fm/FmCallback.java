// Stands in for the FM app's AIDL callback interface (another app, not part of this tree): the
// station and play state it reports back. Same-process binders only.
package aidl.remote.service.fm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface FmCallback extends IInterface {
    String DESCRIPTOR = "aidl.remote.service.fm.FmCallback";

    void onSongChanged(String title, String artist, String album) throws RemoteException;

    void onPlayStateChanged(boolean playing) throws RemoteException;

    void onPlayProgress(int position, int duration) throws RemoteException;

    abstract class CallbackStub extends Binder implements FmCallback {
        public CallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
