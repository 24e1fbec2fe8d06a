package com.torlarex.carlauncher.common.device;

import java.util.UUID;

/**
 * Bluetooth LE GATT UUIDs
 * 蓝牙低功耗的 GATT UUID 常量
 */
public class BleUuids {

    /**
     * Standard 16-bit GATT ids 0x180F and 0x2A19 in the Bluetooth base UUID.
     */
    public static final UUID batteryService = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");   //电池服务
    public static final UUID batteryLevel = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");  //电池电量

}
