package com.torlarex.carlauncher.bridge.event;

/**
 * Whether the hand brake is on.
 */
public class BrakeStateEvent {
    public final boolean on;

    public BrakeStateEvent(boolean on) {
        this.on = on;
    }
}
