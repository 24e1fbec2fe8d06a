package com.torlarex.dudu.commonBridge.warp;

/**
 * Base of the bridge messages. The type code picks the class on the other side; it travels beside
 * the JSON body, not inside it.
 */
public abstract class BaseWarp {
    private final transient short warpType;

    protected BaseWarp(short warpType) {
        this.warpType = warpType;
    }

    public short warpType() {
        return warpType;
    }
}
