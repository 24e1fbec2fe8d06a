package com.torlarex.carlauncher.test;

import com.torlarex.carlauncher.ex.plugin.fangkong.FangkongType;
import com.torlarex.carlauncher.ex.plugin.fangkong.KeyAction;

/**
 * A steering-wheel key action simulated on the test window, with the key protocol it stands for.
 */
public class FangkongEvent {
    private final KeyAction action;
    private final FangkongType type;

    public FangkongEvent(KeyAction action, FangkongType type) {
        this.action = action;
        this.type = type;
    }

    public KeyAction getAction() {
        return action;
    }

    public FangkongType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "FangkongEvent(" + action + ", " + type + ")";
    }
}
