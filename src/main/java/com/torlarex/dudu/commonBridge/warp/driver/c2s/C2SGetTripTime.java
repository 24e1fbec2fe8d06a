package com.torlarex.dudu.commonBridge.warp.driver.c2s;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Asks for the time of the running trip; the answer is S2CGetTripTimeRes.
 */
public class C2SGetTripTime extends BaseWarp {
    public static final short TYPE = 2;

    public C2SGetTripTime() {
        super(TYPE);
    }
}
