package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Command to the driving screen: 100 go to background, 101 reset the panels.
 */
public class S2CDriverCmd extends BaseWarp {
    public static final short TYPE = 101;

    private int driverCmd;

    public S2CDriverCmd() {
        super(TYPE);
    }

    public int getDriverCmd() {
        return driverCmd;
    }

    public S2CDriverCmd setDriverCmd(int driverCmd) {
        this.driverCmd = driverCmd;
        return this;
    }
}
