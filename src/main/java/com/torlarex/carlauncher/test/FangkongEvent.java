package com.torlarex.carlauncher.test;

import com.torlarex.carlauncher.ex.fangkong.ControllerType;
import com.torlarex.carlauncher.ex.fangkong.ProtocolItem;

/**
 * A steering-wheel key action simulated on the test window, with the key protocol it stands for.
 */
public class FangkongEvent {
    private final ProtocolItem action;
    private final ControllerType type;

    public FangkongEvent(ProtocolItem action, ControllerType type) {
        this.action = action;
        this.type = type;
    }

    public ProtocolItem getAction() {
        return action;
    }

    public ControllerType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "FangkongEvent(" + action + ", " + type + ")";
    }
}
