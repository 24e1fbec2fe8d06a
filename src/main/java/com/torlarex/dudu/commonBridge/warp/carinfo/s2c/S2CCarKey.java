package com.torlarex.dudu.commonBridge.warp.carinfo.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * A key pressed on the car.
 */
public class S2CCarKey extends BaseWarp {
    public static final short TYPE = 105;

    private int key;

    public S2CCarKey() {
        super(TYPE);
    }

    public int getKey() {
        return key;
    }
}
