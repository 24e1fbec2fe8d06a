package com.torlarex.dudu.commonBridge.warp.dcmusic.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Play state of the player.
 */
public class S2CMusicState extends BaseWarp {
    public static final short TYPE = 101;

    private boolean run;

    public S2CMusicState() {
        super(TYPE);
    }

    public boolean isRun() {
        return run;
    }
}
