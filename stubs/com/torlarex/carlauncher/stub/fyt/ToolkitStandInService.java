// Stands in for the FYT head unit's toolkit service (action com.syu.ms.toolkit in package com.syu.ms)
// that the console's PipController binds: it records what the modules send and register for, and
// reports the values a run sets to the callbacks registered for a command.
package com.torlarex.carlauncher.stub.fyt;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.SparseArray;

import fyt.sdk.remote.FytCommands;
import fyt.sdk.remote.Session;
import remote.toolkit.aidl.IToolkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ToolkitStandInService extends Service {

    /** One module: sends are kept as "command[ints]", e.g. "11[50]". */
    public static class StandInSession extends Session.Stub {
        public final List<String> sent = new ArrayList<>();
        private final SparseArray<List<FytCommands>> callbacks = new SparseArray<>();

        @Override
        public synchronized void register(FytCommands callback, int command, int flag) {
            List<FytCommands> list = callbacks.get(command);
            if (list == null) {
                list = new ArrayList<>();
                callbacks.put(command, list);
            }
            list.add(callback);
        }

        @Override
        public synchronized void unregister(FytCommands callback, int command) {
            List<FytCommands> list = callbacks.get(command);
            if (list != null) {
                list.remove(callback);
            }
        }

        @Override
        public synchronized void send(int command, int[] ints, float[] floats, String[] strings) {
            sent.add(command + Arrays.toString(ints == null ? new int[0] : ints));
        }

        public synchronized boolean isRegistered(int command) {
            List<FytCommands> list = callbacks.get(command);
            return list != null && !list.isEmpty();
        }

        /** Tells every callback registered for command the given values. */
        public void report(int command, int... ints) throws RemoteException {
            List<FytCommands> list;
            synchronized (this) {
                list = callbacks.get(command) == null ? new ArrayList<FytCommands>() : new ArrayList<>(callbacks.get(command));
            }
            for (FytCommands callback : list) {
                callback.onResult(command, ints, null, null);
            }
        }
    }

    private final SparseArray<StandInSession> sessions = new SparseArray<>();

    private final IToolkit.Stub binder = new IToolkit.Stub() {
        @Override
        public Session openSession(int type) {
            return session(type);
        }
    };

    public synchronized StandInSession session(int type) {
        StandInSession session = sessions.get(type);
        if (session == null) {
            session = new StandInSession();
            sessions.put(type, session);
        }
        return session;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
