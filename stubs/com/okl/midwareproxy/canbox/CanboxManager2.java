// Stand-in for the canbox manager of the OKL middleware SDK on A800V head units (a device SDK
// that can't be had here). There is no CAN box: listeners are kept but never called, and the
// canbus info of a group is what a run sets with setCanbusInfos (none by default).
package com.okl.midwareproxy.canbox;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CanboxManager2 {
    private static final CanboxManager2 INSTANCE = new CanboxManager2();
    private final List<ICanboxCallBackInterface2> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, Bundle> infos = new ConcurrentHashMap<>();

    public static CanboxManager2 getCanboxManager() {
        return INSTANCE;
    }

    public void registerCanboxCallBackListenrs(ICanboxCallBackInterface2 listener) throws RemoteException {
        listeners.add(listener);
    }

    public void serviceDied() {
        listeners.clear();
    }

    /** The info of one canbus group (22 is tyre pressure); null while the CAN box reports none. */
    public Bundle RetCanbusInfos(int type) {
        return infos.get(type);
    }

    /** Sets (or, with null, clears) what RetCanbusInfos gives for a group. */
    public void setCanbusInfos(int type, Bundle info) {
        if (info == null) {
            infos.remove(type);
        } else {
            infos.put(type, info);
        }
    }
}
