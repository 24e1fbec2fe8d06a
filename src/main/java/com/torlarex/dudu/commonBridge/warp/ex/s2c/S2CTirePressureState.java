package com.torlarex.dudu.commonBridge.warp.ex.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Whether the tire pressure source is ready.
 */
public class S2CTirePressureState extends BaseWarp {
    public static final short TYPE = 103;

    private boolean ready;

    public S2CTirePressureState() {
        super(TYPE);
    }

    public boolean isReady() {
        return ready;
    }
}
