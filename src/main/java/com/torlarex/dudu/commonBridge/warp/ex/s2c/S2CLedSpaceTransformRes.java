package com.torlarex.dudu.commonBridge.warp.ex.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * LED bytes for a C2SLedSpaceTransform.
 */
public class S2CLedSpaceTransformRes extends BaseWarp {
    public static final short TYPE = 101;

    private byte[] message;

    public S2CLedSpaceTransformRes() {
        super(TYPE);
    }

    public byte[] getMessage() {
        return message;
    }
}
