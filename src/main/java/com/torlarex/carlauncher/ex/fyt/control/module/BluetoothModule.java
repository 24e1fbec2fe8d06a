/*
 * Listens on session type 0 for commands 4, 50 and 114 and turns them into side-controller
 * updates, Bluetooth adapter restarts and EventBus posts. Command 4 is debounced: each arrival
 * cancels the pending timer and schedules a 2-second task, so only the last value in a burst
 * reaches setActive, and only if it differs from pendingState. Command 50 sets enabled, which
 * gates command 4 handling and the adapter enable in onAttach. Command 114 turns a tenths value
 * into a DecimalValueEvent.
 */
package com.torlarex.carlauncher.ex.fyt.control.module;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.ActivityUtils;
import com.torlarex.carlauncher.ex.console.PipController;
import com.torlarex.carlauncher.ex.fyt.control.event.DecimalValueEvent;
import com.torlarex.carlauncher.ex.fangkong.ProtocolManager;
import com.torlarex.carlauncher.ex.forward.ForwardManager;
import com.torlarex.carlauncher.ex.base.hud.HudProtocolManager;
import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureManager;

import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;

public class BluetoothModule extends BaseModule {

    private ScheduledFuture<?> timer;
    /**
     * Static, so every instance synchronizes on the same lock, while each instance has its own
     * timer.
     */
    private static final byte[] lock = new byte[0];
    /**
     * Last value passed to setActive; because it starts false, an initial false from command 4 is
     * never forwarded.
     */
    private boolean pendingState = false;
    private boolean enabled = true;
    /**
     * Lets the first command 50 through even when its value equals the starting enabled value of
     * true.
     */
    private boolean firstCommand = true;

    public BluetoothModule(PipController controller, Context context, ModuleCallback callback) {
        super(controller, context, callback);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void registerCommands() {
        register(4);
        register(50);
        register(114);
    }

    @Override
    public void onAttach() {
        register(4);
        if (enabled) {
            // The enable call is posted to ThreadManager, so it runs off the calling thread.
            ThreadManager.getInstance().post(() -> BluetoothAdapter.getDefaultAdapter().enable());
        }
    }

    @Override
    public void unregisterCommands() {
        unregister(4);
        unregister(50);
        unregister(114);
    }

    @Override
    protected void onCommand(int command, int[] ints, float[] floats, String[] strings) {
        switch (command) {
            case 4:
                if (enabled && ints != null && ints.length == 1) {
                    // Only exactly 1 counts as true; any other value, such as 2, counts as false.
                    final boolean state = ints[0] == 1;
                    synchronized (lock) {
                        if (this.timer != null) {
                            // cancel(true) can interrupt the earlier task if it has already
                            // started running.
                            this.timer.cancel(true);
                            this.timer = null;
                        }
                        this.timer = ThreadManager.getInstance().schedule(() -> {
                            // pendingState is read and written only inside this scheduled task.
                            if (pendingState != state) {
                                pendingState = state;
                                controller.getSideController().setActive(pendingState);
                            }
                        }, 2000);
                    }
                }
                break;
            case 50:
                if (ints != null && ints.length == 1) {
                    boolean newState = ints[0] == 1;
                    // E.g. the first command 50 with [1]: firstCommand is true, so enabled stays
                    // true, but setEnabled(true) is still called and the refresh below still runs.
                    if (firstCommand || enabled != newState) {
                        firstCommand = false;
                        enabled = newState;
                        controller.getSideController().setEnabled(enabled);
                        if (enabled) {
                            ActivityUtils.refresh(context);
                            // Command 4 is registered again one second later, after the activity
                            // refresh.
                            ThreadManager.getInstance().schedule(() -> {
                                try {
                                    register(4);
                                } catch (Exception e) {
                                    //ignore
                                }
                            }, 1000);
                        }
                        // Runs after any change in either direction, so both enabling and
                        // disabling restart the adapter and refresh the protocol managers.
                        ThreadManager.getInstance().execute(() -> {
                            BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
                            if (mAdapter != null) {
                                mAdapter.disable();
                                // The adapter is disabled now and enabled again 3 seconds later;
                                // nothing happens when the device has no adapter.
                                ThreadManager.getInstance().postDelayed(mAdapter::enable, 3000);
                            }
                            ProtocolManager.getInstance().refreshController();
                            ObdManager.getInstance().refreshProtocol();
                            ForwardManager.getInstance().refreshProtocol();
                            HudProtocolManager.getInstance().refreshProtocol();
                            TirePressureManager.getInstance().refreshProtocol();
                            com.torlarex.carlauncher.ex.base.incar.ProtocolManager.getInstance().refreshProtocol();
                        });
                    }
                }
                break;
            case 114:
                if (ints.length > 0) {
                    // E.g. ints[0] = 125 gives 12.5, which is posted; 0 and anything from 480 up
                    // (48.0 or more) are dropped.
                    float d = ints[0] / 10.0f;
                    if (d > 0.f && d < 48.f) {
                        EventBus.getDefault().post(new DecimalValueEvent(ints[0] / 10.0f));
                    }
                }
                break;
        }
    }
}
