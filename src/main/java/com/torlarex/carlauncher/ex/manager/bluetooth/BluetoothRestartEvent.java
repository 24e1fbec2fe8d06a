package com.torlarex.carlauncher.ex.manager.bluetooth;

/**
 * Asks for Bluetooth to be switched off and on again.
 */
public class BluetoothRestartEvent {
}
