package com.torlarex.carlauncher.ex.plugin.bluetoothphone.event;

/**
 * The phone link changed; read its state from BluetoothPhoneManager.
 */
public class BluetoothPhoneStateEvent {
}
