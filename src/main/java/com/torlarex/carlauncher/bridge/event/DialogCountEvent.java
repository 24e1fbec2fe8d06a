package com.torlarex.carlauncher.bridge.event;

/**
 * Change in the number of dialogs showing: 1 when one opens, -1 when it closes.
 */
public class DialogCountEvent extends TrafficEvent {
    public final int delta;

    public DialogCountEvent(int delta) {
        super(delta);
        this.delta = delta;
    }
}
