package com.torlarex.dudu.commonBridge.warp.carinfo.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Car model code reported by the car-data app.
 */
public class S2CCarType extends BaseWarp {
    public static final short TYPE = 101;

    private int type;

    public S2CCarType() {
        super(TYPE);
    }

    public int getType() {
        return type;
    }
}
