/*
 * Mutable holder for one set of engine readings such as speed, rev, temperatures, voltage and fuel
 * values. Setters store a value and return this so calls can be chained, and getters return the
 * stored value as is. No value is checked or converted. Unset fields stay 0 or 0.0.
 */
package com.torlarex.carlauncher.common.obd;

/**
 * The type parameter T is used by no member shown. Setters return ObdModel<T>, not T, so a chain
 * ends on the base type.
 */
public class ObdModel<T extends ObdModel<?>> {
    private int rev; // 转速
    private int speed; // 速度
    private int waterTemp; // 水温
    private int oilConsumption; // 油耗
    /**
     * Voltage is the only double field. All other readings are ints, so a fractional value for
     * them must be rounded before it is set.
     */
    private double voltage; // 电压
    private int throttlePosition;
    private int instantFuel;// 瞬时油耗
    private int maf;//每秒进气量
    private int inAirTemp;//进气温度
    private int inAirPressure;//进气压力
    private int engineOilTemp;//发动机机油温度
    /**
     * Leaves every reading at 0 or 0.0, so chained setters fill in only what is known.
     */
    public ObdModel() {

    }

    public ObdModel<T> setVoltage(double voltage) {
        this.voltage = voltage;
        return this;
    }

    public ObdModel<T> setInAirTemp(int inAirTemp) {
        this.inAirTemp = inAirTemp;
        return this;
    }

    public ObdModel<T> setInstantFuel(int instantFuel) {
        this.instantFuel = instantFuel;
        return this;
    }

    public int getInstantFuel() {
        return instantFuel;
    }

    public ObdModel<T> setOilConsumption(int oilConsumption) {
        this.oilConsumption = oilConsumption;
        return this;
    }

    public ObdModel<T> setMaf(int maf) {
        this.maf = maf;
        return this;
    }

    public ObdModel<T> setRev(int rev) {
        this.rev = rev;
        return this;
    }

    public int getSpeed() {
        return speed;
    }

    public ObdModel<T> setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public double getVoltage() {
        return voltage;
    }

    public int getWaterTemp() {
        return waterTemp;
    }

    public ObdModel<T> setWaterTemp(int waterTemp) {
        this.waterTemp = waterTemp;
        return this;
    }

    @Override
    public String toString() {
        // Reads every field through its getter, in the order speed and then rev. This is not the
        // order the fields are declared.
        return "ObdModel(speed=" + getSpeed() + ", rev=" + getRev() + ", waterTemp=" + getWaterTemp() + ", oilConsumption=" + getOilConsumption() + ", voltage=" + getVoltage() + ", engineOilTemp=" + getEngineOilTemp() + ", throttlePosition=" + getThrottlePosition() + ", instantFuel=" + getInstantFuel() + ", maf=" + getMaf() + ", inAirTemp=" + getInAirTemp() + ", inAirPressure=" + getInAirPressure() + ")";
    }

    /**
     * The arguments run speed first and then rev, which is not the declared field order, so check
     * positions when calling. engineOilTemp is not an argument and stays 0 here.
     */
    public ObdModel(int speed, int rev, int waterTemp, int oilConsumption, double voltage, int throttlePosition, int instantFuel, int maf, int inAirTemp, int inAirPressure) {
        this.speed = speed;
        this.rev = rev;
        this.waterTemp = waterTemp;
        this.oilConsumption = oilConsumption;
        this.voltage = voltage;
        this.throttlePosition = throttlePosition;
        this.instantFuel = instantFuel;
        this.maf = maf;
        this.inAirTemp = inAirTemp;
        this.inAirPressure = inAirPressure;
    }

    public int getEngineOilTemp() {
        return engineOilTemp;
    }

    public int getInAirPressure() {
        return inAirPressure;
    }

    public int getInAirTemp() {
        return inAirTemp;
    }

    public ObdModel<T> setThrottlePosition(int throttlePosition) {
        this.throttlePosition = throttlePosition;
        return this;
    }

    public int getMaf() {
        return maf;
    }

    public int getOilConsumption() {
        return oilConsumption;
    }

    public int getRev() {
        return rev;
    }

    public int getThrottlePosition() {
        return throttlePosition;
    }

    public ObdModel<T> setInAirPressure(int inAirPressure) {
        this.inAirPressure = inAirPressure;
        return this;
    }
}
