package com.torlarex.carlauncher.bridge.event;

/**
 * Whether the picture-in-picture card is attached, i.e. the device picture may be powered.
 */
public class PowerStateEvent {
    public final boolean on;

    public PowerStateEvent(boolean on) {
        this.on = on;
    }
}
