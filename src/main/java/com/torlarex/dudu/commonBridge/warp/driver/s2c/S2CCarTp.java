package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Tire pressures (p) and temperatures (t); a new instance means no readings.
 */
public class S2CCarTp extends BaseWarp {
    public static final short TYPE = 108;

    private boolean connect;
    private float lfp;
    private int lft;
    private float rfp;
    private int rft;
    private float lbp;
    private int lbt;
    private float rbp;
    private int rbt;

    public S2CCarTp() {
        super(TYPE);
    }

    public S2CCarTp setConnect(boolean connect) {
        this.connect = connect;
        return this;
    }

    public S2CCarTp setLfp(float lfp) {
        this.lfp = lfp;
        return this;
    }

    public S2CCarTp setLft(int lft) {
        this.lft = lft;
        return this;
    }

    public S2CCarTp setRfp(float rfp) {
        this.rfp = rfp;
        return this;
    }

    public S2CCarTp setRft(int rft) {
        this.rft = rft;
        return this;
    }

    public S2CCarTp setLbp(float lbp) {
        this.lbp = lbp;
        return this;
    }

    public S2CCarTp setLbt(int lbt) {
        this.lbt = lbt;
        return this;
    }

    public S2CCarTp setRbp(float rbp) {
        this.rbp = rbp;
        return this;
    }

    public S2CCarTp setRbt(int rbt) {
        this.rbt = rbt;
        return this;
    }
}
