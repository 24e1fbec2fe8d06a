package com.torlarex.dudu.commonBridge.warp.driver.c2s;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Driving screen command: 100 previous, 101 next, 102 play/pause, 103 shown, 104 hidden.
 */
public class C2SDriverCmd extends BaseWarp {
    public static final short TYPE = 1;

    private int driverCmd;

    public C2SDriverCmd() {
        super(TYPE);
    }

    public int getDriverCmd() {
        return driverCmd;
    }

    public C2SDriverCmd setDriverCmd(int driverCmd) {
        this.driverCmd = driverCmd;
        return this;
    }
}
