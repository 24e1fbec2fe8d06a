package com.torlarex.dudu.commonBridge.warp.carinfo.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Tire pressures and temperatures; each may be absent (null).
 */
public class S2CCarTirePressure extends BaseWarp {
    public static final short TYPE = 104;

    private Float LFTirePressure;
    private Integer LFTemp;
    private Float RFTirePressure;
    private Integer RFTemp;
    private Float LBTirePressure;
    private Integer LBTemp;
    private Float RBTirePressure;
    private Integer RBTemp;

    public S2CCarTirePressure() {
        super(TYPE);
    }

    public Float getLFTirePressure() {
        return LFTirePressure;
    }

    public Integer getLFTemp() {
        return LFTemp;
    }

    public Float getRFTirePressure() {
        return RFTirePressure;
    }

    public Integer getRFTemp() {
        return RFTemp;
    }

    public Float getLBTirePressure() {
        return LBTirePressure;
    }

    public Integer getLBTemp() {
        return LBTemp;
    }

    public Float getRBTirePressure() {
        return RBTirePressure;
    }

    public Integer getRBTemp() {
        return RBTemp;
    }
}
