package com.torlarex.carlauncher.ex.manager.car;

import com.torlarex.carlauncher.ex.task.model.FlagsState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Last state the car system link reported through FlagsState: enabled is the car-data flag that
 * the OBD side reads, connected the running flag that the tyre side reads. Both are false until a
 * FlagsState arrives.
 */
public class CarSettings {
    private static class InstanceHolder {
        private static final CarSettings INSTANCE = new CarSettings();
    }

    public static CarSettings getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private boolean enabled = false;
    private boolean connected = false;

    private CarSettings() {
        EventBus.getDefault().register(this);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isConnected() {
        return connected;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(FlagsState state) {
        enabled = state.isEnabled();
        connected = state.isRunning();
    }
}
