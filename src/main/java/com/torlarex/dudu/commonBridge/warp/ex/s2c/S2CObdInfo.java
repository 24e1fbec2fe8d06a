package com.torlarex.dudu.commonBridge.warp.ex.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * OBD readings; each may be absent (null).
 */
public class S2CObdInfo extends BaseWarp {
    public static final short TYPE = 106;

    private Float speed;
    private Float rev;
    private Float temp;
    private Float oil;
    private Float voltage;
    private Float throttlePosition;
    private Float instantFuel;
    private Float maf;
    private Float inAirTemp;
    private Float inAirPressure;

    public S2CObdInfo() {
        super(TYPE);
    }

    public Float getSpeed() {
        return speed;
    }

    public Float getRev() {
        return rev;
    }

    public Float getTemp() {
        return temp;
    }

    public Float getOil() {
        return oil;
    }

    public Float getVoltage() {
        return voltage;
    }

    public Float getThrottlePosition() {
        return throttlePosition;
    }

    public Float getInstantFuel() {
        return instantFuel;
    }

    public Float getMaf() {
        return maf;
    }

    public Float getInAirTemp() {
        return inAirTemp;
    }

    public Float getInAirPressure() {
        return inAirPressure;
    }
}
