package com.torlarex.carlauncher.bridge.event;

/**
 * Whether the picture-in-picture card is fully visible and shows the aux picture.
 */
public class AuxStateEvent {
    public final boolean on;

    public AuxStateEvent(boolean on) {
        this.on = on;
    }
}
