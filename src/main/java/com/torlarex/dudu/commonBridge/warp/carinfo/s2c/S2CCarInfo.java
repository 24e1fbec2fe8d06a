package com.torlarex.dudu.commonBridge.warp.carinfo.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Car readings; each may be absent (null).
 */
public class S2CCarInfo extends BaseWarp {
    public static final short TYPE = 103;

    private Integer speed;
    private Integer rev;
    private Integer waterTemp;
    private Integer oilConsumption;
    private Double voltage;

    public S2CCarInfo() {
        super(TYPE);
    }

    public Integer getSpeed() {
        return speed;
    }

    public Integer getRev() {
        return rev;
    }

    public Integer getWaterTemp() {
        return waterTemp;
    }

    public Integer getOilConsumption() {
        return oilConsumption;
    }

    public Double getVoltage() {
        return voltage;
    }
}
