// Stands in for the DC Player app's AIDL controller interface (com.torlarex.dudu.music2, another
// app, not part of this tree). Same-process binders only: asInterface answers the local
// implementation that a run's stand-in player service returns from onBind.
package aidl.remote.service.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface DcMusicService extends IInterface {
    String DESCRIPTOR = "aidl.remote.service.music.DcMusicService";

    void registerCallback(DcMusicCallback callback) throws RemoteException;

    void play() throws RemoteException;

    void stop() throws RemoteException;

    void next() throws RemoteException;

    void previous() throws RemoteException;

    abstract class DcMusicServiceStub extends Binder implements DcMusicService {
        public DcMusicServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DcMusicService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof DcMusicService ? (DcMusicService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
