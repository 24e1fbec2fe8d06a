package com.torlarex.dudu.commonBridge.warp.carinfo.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Open state of each door, the hood and the trunk.
 */
public class S2CCarDoor extends BaseWarp {
    public static final short TYPE = 106;

    private boolean doorFl;
    private boolean doorFr;
    private boolean doorRl;
    private boolean doorRr;
    private boolean doorEngine;
    private boolean doorBack;

    public S2CCarDoor() {
        super(TYPE);
    }

    public boolean isDoorFl() {
        return doorFl;
    }

    public boolean isDoorFr() {
        return doorFr;
    }

    public boolean isDoorRl() {
        return doorRl;
    }

    public boolean isDoorRr() {
        return doorRr;
    }

    public boolean isDoorEngine() {
        return doorEngine;
    }

    public boolean isDoorBack() {
        return doorBack;
    }
}
