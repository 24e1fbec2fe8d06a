/*
 * Base for Bluetooth LE sensor protocols built on a GATT client. The constructor builds the client
 * from the two UUIDs a subclass returns, with an address read from preferences, and registers with
 * EventBus. A later ConnectEvent starts the connection. Each connection change is stored and
 * reported as power. About one second later, a notify subscription is tried, and the first byte of
 * each notification is reported as mode. Subclasses decode data in onData from
 * GattClient.Listener.
 */
package com.torlarex.carlauncher.ex.base.incar.ble;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.manager.system.event.BleDataEvent;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;
import com.torlarex.carlauncher.ex.appinfo.ProcessGuard;
import com.torlarex.carlauncher.ex.base.incar.ProtocolListener;
import com.torlarex.carlauncher.ex.base.incar.SensorProtocol;
import com.torlarex.carlauncher.ex.obd.ble.HexUtil;

import lib.bluetooth.le.gatt.client.core.GattClient;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BleProtocol extends SensorProtocol implements GattClient.Listener {
    /**
     * Stays null unless getServiceUuids returns exactly two UUIDs.
     */
    protected GattClient client;
    /**
     * Set only by onConnectionChanged. It gates readElectricity and is the value isActive returns.
     */
    private boolean enabled = false;

    public abstract UUID[] getNotifyUuids();

    public abstract UUID[] getServiceUuids();

    public BleProtocol(Context context, ProtocolListener target) {
        super(context, target);
        setupClient();
    }

    /**
     * Runs only when the subclass reports support and the client is connected. getNotifyUuids must
     * return a service and a characteristic, in that order, or nothing is subscribed.
     */
    private void readElectricity() {
        if (isSupported() && enabled) {
            Logger.log(this, "getElectricity1");
            UUID[] uuids = getNotifyUuids();
            if (uuids != null && uuids.length == 2) {
                Logger.log(this, "getElectricity:" + this.client.subscribe(new GattClient.NotifyCallback() {
                    @Override
                    public void onData(byte[] data) {
                        Logger.log(BleProtocol.this, HexUtil.bytesToHex(data));
                        if (data.length > 0) {
                            // The byte is sign-extended to int, so for example 0xC8 arrives as
                            // mode -56.
                            BleProtocol.this.notifyMode(data[0]);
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
                }));
            }
        }
    }

    /**
     * This runs from the superclass constructor, so a subclass override of getServiceUuids must
     * not depend on the subclass's own fields.
     */
    private void setupClient() {
        UUID[] uuids = getServiceUuids();
        if (uuids != null && uuids.length == 2) {
            this.client = new GattClient(getContext(), uuids[0], uuids[1], null) {
                @Override
                public String getAddress() {
                    // The address is read from preferences on each call, so a saved change can
                    // apply without rebuilding the client.
                    return PrefUtils.getString("SDATA_INCAR_ADDRESS");
                }
            };
            this.client.setAutoConnect(true);
            ProcessGuard.enforceAllowedProcess();
            this.client.setListener(this);
        }
        // Registration happens even when no client was built.
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        // Unregistering first stops any further ConnectEvent from reconnecting this instance once
        // it has been replaced.
        EventBus.getDefault().unregister(this);
        this.client.disconnect();
    }

    @Override
    public void onAttached() {
        if (this.client != null) {
            this.client.disconnect();
        }
    }

    @Override
    public boolean isActive() {
        return this.enabled;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event) {
        Logger.log(this, "inCar tryContect");
        this.client.connect();
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        this.enabled = connected;
        notifyPower(connected);
        // When the connection drops, the delayed read finds enabled false and does nothing, unless
        // it has reconnected within that second.
        ThreadManager.getInstance().postDelayed(new Runnable() {
            public void run() {
                BleProtocol.this.readElectricity();
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BleDataEvent event) {
        readElectricity();
    }
}
