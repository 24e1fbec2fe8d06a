/*
 * Abstract base for controllers that talk over BLE GATT. The constructor builds a client from the
 * subclass's write and notify UUIDs and registers on EventBus. A ConnectEvent starts the
 * connection. onResult records whether it is enabled and, one second later, subscribes to the
 * subclass's service and characteristic. Each received payload's first byte goes to sendKey.
 * refresh unregisters and disconnects.
 */
package com.torlarex.carlauncher.ex.b.e.ble;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.ProcessGuard;
import com.torlarex.carlauncher.ex.manager.system.event.BleDataEvent;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.fangkong.FangkongListener;
import com.torlarex.carlauncher.ex.fangkong.ProtocolController;

import app.ble.gatt.BleGattClient;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BleTaskProtocol extends ProtocolController implements BleGattClient.GattListener {
    protected BleGattClient protocol;

    public BleTaskProtocol(Context context, FangkongListener deviceListener) {
        super(context, deviceListener);
        initProtocol();
    }

    /**
     * Must return exactly two UUIDs, the service and then the characteristic; any other length
     * skips registration.
     */
    abstract public UUID[] getUuids();

    abstract public UUID getWriteUuid();

    abstract public UUID getNotifyUuid();

    private void registerNotifyCallback() {
        // shouldSendState and enabled are both inherited; if either is false, no read callback is
        // registered.
        if (shouldSendState() && enabled) {
            final UUID[] uuids = getUuids();
            // Only a two-element array registers. Index 0 is the service and index 1 the
            // characteristic; any other length or null skips registration silently.
            if (uuids != null && uuids.length == 2) {
                protocol.readCharacteristic(new BleGattClient.GattEndpoint() {
                    @Override
                    public void onData(byte[] response) {
                        // Empty payloads are ignored, and every byte after the first is dropped.
                        if (response.length > 0) {
                            sendKey(response[0]);
                        }
                    }

                    @Override
                    public UUID getServiceUuid() {
                        return uuids[0];
                    }

                    @Override
                    public UUID getCharacteristicUuid() {
                        return uuids[1];
                    }
                });
            }
        }
    }

    private void initProtocol() {
        // Runs inside the superclass constructor, before subclass fields are set, so getWriteUuid
        // and getNotifyUuid must not depend on those fields.
        protocol = new BleGattClient(getContext(), getWriteUuid(), getNotifyUuid(), null) {
            @Override
            public String getAddress() {
                // The address is read from preferences on every call, so a changed value takes
                // effect on the next connect.
                return PrefUtils.getString("SDATA_FANGKONG_ADDRESS");
            }
        };
        protocol.setNotifyEnabled(true);
        ProcessGuard.enforceAllowedProcess();
        protocol.setListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        // After this call, ConnectEvent and BleDataEvent no longer reach this object, since
        // nothing shown registers it again.
        EventBus.getDefault().unregister(this);
        protocol.disconnect();
    }

    @Override
    public void onAttached() {
        if (protocol != null) {
            protocol.disconnect();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event) {
        Logger.log("BleTaskProtocol", "fk tryContect");
        // The BACKGROUND thread mode keeps connect off the posting thread when that thread is the
        // main thread.
        protocol.connect();
    }

    @Override
    public void onResult(boolean enabled) {
        setEnabled(enabled);
        // setEnabled runs first so that the delayed registerNotifyCallback sees the new flag when
        // it checks it.
        ThreadManager.getInstance().schedule(this::registerNotifyCallback, 1000L);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BleDataEvent event) {
        // Each BleDataEvent registers the read callback again, subject to the same enabled check.
        registerNotifyCallback();
    }
}
