package com.torlarex.carlauncher.ex.plugin.bluetoothphone.event;

/**
 * The phone link changed; read its state from ex.device.bluetooth.BluetoothManager.
 */
public class BluetoothPhoneStateEvent {
}
