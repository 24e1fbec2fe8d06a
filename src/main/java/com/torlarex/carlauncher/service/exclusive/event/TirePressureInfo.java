package com.torlarex.carlauncher.service.exclusive.event;

import com.torlarex.carlauncher.service.exclusive.CarModel;

/**
 * Tyre pressures and temperatures of the four wheels. One instance is filled in and posted again
 * on each reading.
 */
public class TirePressureInfo {
    private final CarModel carModel;
    private float leftFrontPressure;
    private int leftFrontTemperature;
    private float rightFrontPressure;
    private int rightFrontTemperature;
    private float rightRearPressure;
    private int rightRearTemperature;
    private float leftRearPressure;
    private int leftRearTemperature;

    public TirePressureInfo(CarModel carModel) {
        this.carModel = carModel;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public float getLeftFrontPressure() {
        return leftFrontPressure;
    }

    public void setLeftFrontPressure(float value) {
        leftFrontPressure = value;
    }

    public int getLeftFrontTemperature() {
        return leftFrontTemperature;
    }

    public void setLeftFrontTemperature(int value) {
        leftFrontTemperature = value;
    }

    public float getRightFrontPressure() {
        return rightFrontPressure;
    }

    public void setRightFrontPressure(float value) {
        rightFrontPressure = value;
    }

    public int getRightFrontTemperature() {
        return rightFrontTemperature;
    }

    public void setRightFrontTemperature(int value) {
        rightFrontTemperature = value;
    }

    public float getRightRearPressure() {
        return rightRearPressure;
    }

    public void setRightRearPressure(float value) {
        rightRearPressure = value;
    }

    public int getRightRearTemperature() {
        return rightRearTemperature;
    }

    public void setRightRearTemperature(int value) {
        rightRearTemperature = value;
    }

    public float getLeftRearPressure() {
        return leftRearPressure;
    }

    public void setLeftRearPressure(float value) {
        leftRearPressure = value;
    }

    public int getLeftRearTemperature() {
        return leftRearTemperature;
    }

    public void setLeftRearTemperature(int value) {
        leftRearTemperature = value;
    }
}
