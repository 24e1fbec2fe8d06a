package com.torlarex.carlauncher.bridge.event;

/**
 * Change in the device service's level, the number of dialogs showing (DialogCountEvent);
 * DeviceBridge adds them up and sends the total.
 */
public class TrafficEvent {
    public final int bytes;

    public TrafficEvent(int bytes) {
        this.bytes = bytes;
    }
}
