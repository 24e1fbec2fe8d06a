package com.torlarex.dudu.commonBridge.warp.ex.c2s;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Text to turn into LED bytes; the answer is S2CLedSpaceTransformRes.
 */
public class C2SLedSpaceTransform extends BaseWarp {
    public static final short TYPE = 3;

    private String message;

    public C2SLedSpaceTransform() {
        super(TYPE);
    }

    public C2SLedSpaceTransform setMessage(String message) {
        this.message = message;
        return this;
    }
}
