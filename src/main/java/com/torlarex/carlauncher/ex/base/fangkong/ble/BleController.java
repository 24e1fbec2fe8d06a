package com.torlarex.carlauncher.ex.base.fangkong.ble;

import android.content.Context;

import com.torlarex.carlauncher.common.device.BleUuids;
import com.torlarex.carlauncher.ex.b.e.ble.BleTaskProtocol;
import com.torlarex.carlauncher.ex.fangkong.FangkongListener;

import java.util.UUID;

/**
 * Bluetooth 4.0 steering-wheel remote (controller type 1) at SDATA_FANGKONG_ADDRESS. Each key
 * notification holds two bytes read as one signed 16-bit code: the high byte is 0xA1 for a short
 * and 0xA3 for a long press, the low byte the key bit, so 0xA1 0x04 gives -24316. Its battery
 * level comes from the standard battery service.
 */
public class BleController extends BleTaskProtocol {

    public BleController(Context context, FangkongListener listener) {
        super(context, listener);
    }

    @Override
    public UUID[] getUuids() {
        return new UUID[]{BleUuids.batteryService, BleUuids.batteryLevel};
    }

    @Override
    public UUID getWriteUuid() {
        return UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public UUID getNotifyUuid() {
        return UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    }

    @Override
    public boolean shouldSendState() {
        return true;
    }

    public void onData(byte[] data) {
        if (data != null && data.length >= 2) {
            sendMode((short) (((data[0] & 0xff) << 8) | (data[1] & 0xff)));
        }
    }
}
