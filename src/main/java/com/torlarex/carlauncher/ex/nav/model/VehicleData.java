/*
 * Vehicle reading that holds speed, rpm, gear and fuel level, each defaulting to zero. The setters
 * that store a value return the same instance, so a reading can be filled in one chained
 * expression before it is wrapped in a DistanceEvent.
 */
package com.torlarex.carlauncher.ex.nav.model;

/**
 * 车辆数据
 */
public class VehicleData {
    private int speed;
    private int rpm;
    private int gear;
    /**
     * fuelLevel is the only floating-point reading; the other three are whole numbers.
     */
    private float fuelLevel;

    public VehicleData setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public VehicleData setRpm(int rpm) {
        this.rpm = rpm;
        return this;
    }

    public VehicleData setGear(int gear) {
        this.gear = gear;
        return this;
    }

    public int getGear() {
        return gear;
    }

    public VehicleData setFuelLevel(float fuelLevel) {
        this.fuelLevel = fuelLevel;
        return this;
    }

    public float getFuelLevel() {
        return fuelLevel;
    }

    public int getRpm() {
        return rpm;
    }


    public int getSpeed() {
        return speed;
    }

    public VehicleData setFuelRate(float fuelRate) {
        return this;
    }

    public VehicleData setFuelTrim(float fuelTrim) {
        return this;
    }
}
