package com.torlarex.carlauncher.bridge.event;

/**
 * Asks DeviceBridge to unbind from the device service.
 */
public class DevDisconnectEvent {
}
