package com.torlarex.dudu.commonBridge.warp.dcmusic.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Play position and length.
 */
public class S2CMusicProgress extends BaseWarp {
    public static final short TYPE = 103;

    private int progress;
    private int total;

    public S2CMusicProgress() {
        super(TYPE);
    }

    public int getProgress() {
        return progress;
    }

    public int getTotal() {
        return total;
    }
}
