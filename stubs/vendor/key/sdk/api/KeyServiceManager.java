// Stand-in for the head unit vendor's key service SDK (vendor.key.sdk), which can't be had here.
// It keeps the listeners the launcher adds; no key service runs here, so none is called.
package vendor.key.sdk.api;

import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class KeyServiceManager {
    public interface KeyListener {
        void onModeChanged(int mode, boolean state);

        void onStateChanged(int mode, boolean state);
    }

    private static final KeyServiceManager INSTANCE = new KeyServiceManager();
    private final List<KeyListener> listeners = new CopyOnWriteArrayList<>();

    public static KeyServiceManager getInstance() {
        return INSTANCE;
    }

    public void addListener(KeyListener listener) throws RemoteException {
        listeners.add(listener);
    }

    public void removeListener(KeyListener listener) throws RemoteException {
        listeners.remove(listener);
    }
}
