package com.torlarex.dudu.commonBridge.warp.ex.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Whether the OBD source is ready.
 */
public class S2CObdState extends BaseWarp {
    public static final short TYPE = 105;

    private boolean ready;

    public S2CObdState() {
        super(TYPE);
    }

    public boolean isReady() {
        return ready;
    }
}
