/*
 * Opens session type 4, tracks two flags from commands 25 and 3, and sends key codes through
 * command 0. ready comes from command 25 or setEnabled, and active from command 3 or setActive;
 * whichever writes last wins. Each pressKey method first sends -6 when ready is false and then
 * sends its own code.
 */
package com.torlarex.carlauncher.ex.fyt.control.module;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.console.PipController;

public class KeyControlModule extends BaseModule {

    private boolean ready = false;
    private boolean active = false;

    public KeyControlModule(PipController controller, Context context, ModuleCallback callback) {
        super(controller, context, callback);
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public void onAttach() {

    }

    @Override
    protected void onCommand(int command, int[] ints, float[] floats, String[] strings) {
        // Reads ints[0] for every command, so each registered command is expected to carry at
        // least one int.
        Logger.log(this, command + "-" + ints[0]);
        switch (command) {
            case 25: {
                ready = ints[0] == 1;
            }
            break;
            case 3: {
                active = ints[0] == 1;
                Logger.log(this, "!!!" + active);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void registerCommands() {
        register(25);
        register(3);
        Logger.log(this, "registerBase!!!!");
    }

    @Override
    public void unregisterCommands() {
        unregister(25);
        unregister(3);
    }

    // Set by the main module: codes 50 (enabled) and 4 (active) there.
    public void setEnabled(boolean enabled) {
        ready = enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void pressKeyA() {
        if (session != null) {
            try {
                // E.g. with ready false the session receives -6 and then -2; with ready true it
                // receives only -2.
                if (!ready) send(0, -6);
                send(0, -2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void pressKeyB() {
        if (session != null) {
            try {
                if (!ready) send(0, -6);
                send(0, -1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void pressKeyC() {
        if (session != null) {
            try {
                if (!ready) send(0, -6);
                // active chooses between two codes: -4 when true, -3 when false.
                if (active) send(0, -4);
                else send(0, -3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
