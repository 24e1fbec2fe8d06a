package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * OBD readings.
 */
public class S2CCarInfo extends BaseWarp {
    public static final short TYPE = 107;

    private boolean connect;
    private int speed;
    private int rev;
    private int oil;
    private int temp;
    private double voltage;
    private int engineOilTemp;
    private int inAirPressure;
    private int inAirTemp;
    private int instantFuel;
    private int maf;
    private int throttlePosition;

    public S2CCarInfo() {
        super(TYPE);
    }

    public S2CCarInfo setConnect(boolean connect) {
        this.connect = connect;
        return this;
    }

    public S2CCarInfo setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public S2CCarInfo setRev(int rev) {
        this.rev = rev;
        return this;
    }

    public S2CCarInfo setOil(int oil) {
        this.oil = oil;
        return this;
    }

    public S2CCarInfo setTemp(int temp) {
        this.temp = temp;
        return this;
    }

    public S2CCarInfo setVoltage(double voltage) {
        this.voltage = voltage;
        return this;
    }

    public S2CCarInfo setEngineOilTemp(int engineOilTemp) {
        this.engineOilTemp = engineOilTemp;
        return this;
    }

    public S2CCarInfo setInAirPressure(int inAirPressure) {
        this.inAirPressure = inAirPressure;
        return this;
    }

    public S2CCarInfo setInAirTemp(int inAirTemp) {
        this.inAirTemp = inAirTemp;
        return this;
    }

    public S2CCarInfo setInstantFuel(int instantFuel) {
        this.instantFuel = instantFuel;
        return this;
    }

    public S2CCarInfo setMaf(int maf) {
        this.maf = maf;
        return this;
    }

    public S2CCarInfo setThrottlePosition(int throttlePosition) {
        this.throttlePosition = throttlePosition;
        return this;
    }
}
