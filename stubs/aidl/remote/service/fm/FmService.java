// Stands in for the FM app's AIDL controller interface (com.torlarex.dudu.fm2, another app, not
// part of this tree). Same-process binders only: asInterface answers the local implementation that
// a run's stand-in FM service returns from onBind.
package aidl.remote.service.fm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface FmService extends IInterface {
    String DESCRIPTOR = "aidl.remote.service.fm.FmService";

    void registerCallback(FmCallback callback) throws RemoteException;

    void play() throws RemoteException;

    void pause() throws RemoteException;

    void next() throws RemoteException;

    void previous() throws RemoteException;

    abstract class InterfaceStub extends Binder implements FmService {
        public InterfaceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static FmService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof FmService ? (FmService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
