package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Night mode on or off.
 */
public class S2CDn extends BaseWarp {
    public static final short TYPE = 111;

    private boolean night;

    public S2CDn() {
        super(TYPE);
    }

    public S2CDn setNight(boolean night) {
        this.night = night;
        return this;
    }
}
