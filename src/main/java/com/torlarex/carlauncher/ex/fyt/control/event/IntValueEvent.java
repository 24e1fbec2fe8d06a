/*
 * Wraps one int; ModeModule posts it on the EventBus for command 1.
 */
package com.torlarex.carlauncher.ex.fyt.control.event;

public class IntValueEvent {
    private int value;

    public IntValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
