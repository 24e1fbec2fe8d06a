package com.torlarex.dudu.commonBridge.warp.carinfo.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Which groups of car data are ready.
 */
public class S2CCarState extends BaseWarp {
    public static final short TYPE = 102;

    private boolean infoReady;
    private boolean tirePressureReady;
    private boolean doorReady;
    private boolean fkReady;

    public S2CCarState() {
        super(TYPE);
    }

    public boolean isInfoReady() {
        return infoReady;
    }

    public boolean isTirePressureReady() {
        return tirePressureReady;
    }

    public boolean isDoorReady() {
        return doorReady;
    }

    public boolean isFkReady() {
        return fkReady;
    }
}
