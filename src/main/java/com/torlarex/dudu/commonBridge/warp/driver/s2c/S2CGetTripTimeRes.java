package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Answer to C2SGetTripTime: ms since the trip began, unset when no trip runs.
 */
public class S2CGetTripTimeRes extends BaseWarp {
    public static final short TYPE = 113;

    private long time;

    public S2CGetTripTimeRes() {
        super(TYPE);
    }

    public S2CGetTripTimeRes setTime(long time) {
        this.time = time;
        return this;
    }
}
