/*
 * Opens session type 2 without subscribing to any command and only sends. sendPrimary sends
 * command 9 and sendSecondary sends command 10, each with an empty int array and no float or
 * string payload.
 */
package com.torlarex.carlauncher.ex.fyt.control.module;

import android.content.Context;

import com.torlarex.carlauncher.ex.console.PipController;

public class SimpleModule extends BaseModule {

    public SimpleModule(PipController controller, Context context, ModuleCallback callback) {
        super(controller, context, callback);
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void onCommand(int command, int[] ints, float[] floats, String[] strings) {

    }

    @Override
    public void registerCommands() {

    }

    @Override
    public void unregisterCommands() {

    }

    public void sendPrimary() {
        send(9);
    }

    public void sendSecondary() {
        send(10);
    }
}
