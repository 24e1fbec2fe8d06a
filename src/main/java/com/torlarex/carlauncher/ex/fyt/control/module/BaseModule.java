/*
 * Base for modules that each open one session on a Connector, keyed by getType, and subscribe to
 * command codes on it. init opens the session and then calls registerCommands; release calls
 * unregisterCommands, removes any extra codes, then clears the session. All registrations share
 * dispatchListener, so each incoming result reaches the subclass's onCommand and then the shared
 * ModuleCallback. register, unregister and send do nothing while session is null and print
 * failures instead of throwing them.
 */
package com.torlarex.carlauncher.ex.fyt.control.module;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.console.PipController;

import fyt.sdk.remote.Connector;
import fyt.sdk.remote.FytCommands;
import fyt.sdk.remote.Session;

import java.util.List;

public abstract class BaseModule {

    protected Session session;

    private ModuleCallback callback;
    protected Context context;
    protected PipController controller;

    public BaseModule(PipController controller, Context context, ModuleCallback callback) {
        this.context = context;
        this.controller = controller;
        this.callback = callback;
    }

    // Passes every result to this module first, then to the callback
    private final FytCommands.ResultCallback dispatchListener = new FytCommands.ResultCallback() {
        @Override
        public void onResult(int command, int[] ints, float[] floats, String[] strings) {
            BaseModule.this.onCommand(command, ints, floats, strings);
            // callback may be null, in which case only the module itself sees the result.
            if (callback != null)
                callback.onCommand(command, ints, floats, strings);
        }
    };

    public final void unregister(int command) {
        try {
            if (session != null) {
                session.unregister(dispatchListener, command);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void init(Connector connector) {
        try {
            // If openSession throws, registerCommands is skipped and session keeps its earlier
            // value; the init log line is still written.
            session = connector.openSession(getType());
            registerCommands();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.log(this, "init");
    }

    /**
     * Each code in notUnregister is unregistered in addition to those removed by
     * unregisterCommands; null skips that step.
     */
    public final void release(List<Integer> notUnregister) {
        unregisterCommands();
        if (notUnregister != null) {
            for (Integer cmd : notUnregister) {
                unregister(cmd);
            }
        }
        // With session cleared, later register, unregister and send calls are no-ops until init
        // runs again.
        session = null;
    }


    public final void register(int command) {
        try {
            if (session != null) {
                session.register(dispatchListener, command, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void send(int command, int... ints) {
        try {
            if (session != null) {
                // Only the int payload goes out; the float and string payloads are always null
                // here.
                session.send(command, ints, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAttach() {

    }

    public void onDetach() {

    }

    public abstract int getType();

    protected abstract void onCommand(int command, int[] ints, float[] floats, String[] strings);

    public abstract void registerCommands();

    public abstract void unregisterCommands();

    public interface ModuleCallback {

        void onCommand(int command, int[] ints, float[] floats, String[] strings);

    }

}
