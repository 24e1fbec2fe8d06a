/*
 * Concrete Bluetooth sensor protocol. It uses fixed UUIDs for the main service and characteristic,
 * and the battery service and level from BleUuids for the mode subscription. Its decoder turns
 * five-byte packets into readings.
 */
package com.torlarex.carlauncher.ex.base.incar.ble;

import android.content.Context;

import com.torlarex.carlauncher.base.ByteUtil;
import com.torlarex.carlauncher.common.device.BleUuids;
import com.torlarex.carlauncher.ex.base.incar.ProtocolListener;

import java.util.UUID;

public class ElectricityProtocol extends BleProtocol {

    public ElectricityProtocol(Context context, ProtocolListener target) {
        super(context, target);
    }

    @Override
    public UUID[] getNotifyUuids() {
        return new UUID[]{BleUuids.batteryService, BleUuids.batteryLevel};
    }

    @Override
    public UUID[] getServiceUuids() {
        return new UUID[]{UUID.fromString("ebe0ccb0-7a0a-4b0c-8a1a-6ff2997da3a6"), UUID.fromString("ebe0ccc1-7a0a-4b0c-8a1a-6ff2997da3a6")};
    }

    @Override
    public void onData(byte[] data) {
        // Packets of any other length are ignored. The status passed on is the third byte,
        // sign-extended.
        if (data.length == 5) {
            // the first two bytes hold the reading in hundredths
            notifyReading(ByteUtil.combineBytes(data[1], data[0]) / 100.0f, data[2]);
        }
    }

    /**
     * Returning true lets readElectricity subscribe and makes every power report carry support.
     */
    @Override
    public boolean isSupported() {
        return true;
    }
}
