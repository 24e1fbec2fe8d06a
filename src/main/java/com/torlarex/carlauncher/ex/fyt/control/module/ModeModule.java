/*
 * Opens session type 1 and registers commands 1 and 0. For command 1 with exactly one int, it
 * posts an IntValueEvent and keeps it, and getEvent returns that last event, or null before any
 * has arrived.
 */
package com.torlarex.carlauncher.ex.fyt.control.module;

import android.content.Context;

import com.torlarex.carlauncher.ex.console.PipController;
import com.torlarex.carlauncher.ex.fyt.control.event.IntValueEvent;

import org.greenrobot.eventbus.EventBus;

public class ModeModule extends BaseModule {
    private IntValueEvent event;

    public ModeModule(PipController controller, Context context, ModuleCallback callback) {
        super(controller, context, callback);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    protected void onCommand(int command, int[] ints, float[] floats, String[] strings) {
        // Command 0 is registered but ignored here, so it only reaches the module callback.
        if (command == 1
                && ints != null && ints.length == 1) {
            event = new IntValueEvent(ints[0]);
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void registerCommands() {
        register(1);
        register(0);
    }

    @Override
    public void unregisterCommands() {
        unregister(1);
        unregister(0);
    }

    public IntValueEvent getEvent() {
        return event;
    }
}
