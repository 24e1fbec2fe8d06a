package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Play state.
 */
public class S2CMusicState extends BaseWarp {
    public static final short TYPE = 103;

    private boolean state;

    public S2CMusicState() {
        super(TYPE);
    }

    public boolean isState() {
        return state;
    }

    public S2CMusicState setState(boolean state) {
        this.state = state;
        return this;
    }
}
