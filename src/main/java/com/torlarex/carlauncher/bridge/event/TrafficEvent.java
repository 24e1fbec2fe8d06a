package com.torlarex.carlauncher.bridge.event;

/**
 * Bytes of data traffic since the last event; DeviceBridge adds them up.
 */
public class TrafficEvent {
    public final int bytes;

    public TrafficEvent(int bytes) {
        this.bytes = bytes;
    }
}
