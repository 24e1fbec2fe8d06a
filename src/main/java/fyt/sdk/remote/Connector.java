package fyt.sdk.remote;

import android.os.RemoteException;

/**
 * The FYT head unit's toolkit service as the console modules see it: one session per module type
 * (0 main, 1 picture-in-picture, 2 rear, 4 sound keys).
 */
public interface Connector {
    Session openSession(int type) throws RemoteException;
}
