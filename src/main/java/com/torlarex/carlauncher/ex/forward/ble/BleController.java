/*
 * Base for BLE controllers: wraps a BleGattClient built from the subclass's service and
 * characteristic UUIDs and turns its connect results into connection state. It connects whenever a
 * ConnectEvent arrives on EventBus. refresh removes the EventBus registration and disconnects,
 * after which the instance no longer reconnects.
 */
package com.torlarex.carlauncher.ex.forward.ble;

import android.content.Context;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.ProcessGuard;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.forward.ForwardController;
import com.torlarex.carlauncher.ex.forward.ForwardListener;

import app.ble.gatt.BleGattClient;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BleController extends ForwardController implements BleGattClient.GattListener {
    protected BleGattClient bleClient;
    public BleController(Context context, ForwardListener l) {
        super(context,l);
        initClient();
    }

    private void initClient() {
        // Runs from the constructor, so getServiceUuid and getCharUuid are called before subclass
        // fields are initialised and must not depend on them.
        bleClient = new BleGattClient(getContext(), getServiceUuid(), null, getCharUuid()) {
            @Override
            public String getAddress() {
                // The address is read from preferences on each call rather than cached.
                return PrefUtils.getString("SDATA_FWD_ADDRESS");
            }
        };
        ProcessGuard.enforceAllowedProcess();
        bleClient.setListener(this);
        EventBus.getDefault().register(this);
    }

    // Connection state reported by the BLE client
    @Override
    public void onResult(boolean z) {
        setConnected(z);
    }

    public abstract UUID getServiceUuid();

    public abstract UUID getCharUuid();

    @Override
    public void onData(byte[] bs) {

    }

    @Override
    public void refresh() {
        EventBus.getDefault().unregister(this);
        bleClient.disconnect();
    }

    @Override
    public void onAttached() {
        if (bleClient != null) {
            bleClient.disconnect();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)

    public void onEvent(ConnectEvent event) {
        // Delivered on a background thread, so connecting does not block the posting thread.
        bleClient.connect();
    }
}
