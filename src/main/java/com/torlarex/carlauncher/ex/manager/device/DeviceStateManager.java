package com.torlarex.carlauncher.ex.manager.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.manager.bluetooth.BluetoothRestartEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Carries out a requested Bluetooth restart (BluetoothRestartEvent, from a plan action or the home
 * menu): the adapter is switched off and, once it reports off, on again. The BLE devices then
 * reconnect through the launcher's adapter-on handling.
 */
public class DeviceStateManager extends ContextEx {
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final DeviceStateManager INSTANCE = new DeviceStateManager();
    }

    public static DeviceStateManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Set while a restart waits for the adapter to report off.
     */
    private boolean restarting = false;

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (restarting && state == BluetoothAdapter.STATE_OFF) {
                restarting = false;
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                if (adapter != null) {
                    adapter.enable();
                }
            }
        }
    };

    private DeviceStateManager() {
    }

    public void init(Context context) {
        if (getContext() != null) {
            return;
        }
        setContext(context);
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        EventBus.getDefault().register(this);
    }

    @SuppressLint("MissingPermission")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BluetoothRestartEvent event) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Logger.log(this, "no bluetooth adapter");
            return;
        }
        if (adapter.isEnabled()) {
            restarting = true;
            adapter.disable();
        } else {
            adapter.enable();
        }
    }
}
