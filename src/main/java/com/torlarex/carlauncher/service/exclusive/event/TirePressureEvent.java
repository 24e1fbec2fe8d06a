package com.torlarex.carlauncher.service.exclusive.event;

import com.torlarex.carlauncher.service.exclusive.CarModel;

/**
 * Tyre pressures and temperatures of the four wheels.
 */
public class TirePressureEvent {
    private final CarModel carModel;
    private final Float lfPressure;
    private final Integer lfTemp;
    private final Float rfPressure;
    private final Integer rfTemp;
    private final Float lbPressure;
    private final Integer lbTemp;
    private final Float rbPressure;
    private final Integer rbTemp;

    public TirePressureEvent(CarModel carModel, Float lfPressure, Integer lfTemp, Float rfPressure,
            Integer rfTemp, Float lbPressure, Integer lbTemp, Float rbPressure, Integer rbTemp) {
        this.carModel = carModel;
        this.lfPressure = lfPressure;
        this.lfTemp = lfTemp;
        this.rfPressure = rfPressure;
        this.rfTemp = rfTemp;
        this.lbPressure = lbPressure;
        this.lbTemp = lbTemp;
        this.rbPressure = rbPressure;
        this.rbTemp = rbTemp;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public Float getLfPressure() {
        return lfPressure;
    }

    public Integer getLfTemp() {
        return lfTemp;
    }

    public Float getRfPressure() {
        return rfPressure;
    }

    public Integer getRfTemp() {
        return rfTemp;
    }

    public Float getLbPressure() {
        return lbPressure;
    }

    public Integer getLbTemp() {
        return lbTemp;
    }

    public Float getRbPressure() {
        return rbPressure;
    }

    public Integer getRbTemp() {
        return rbTemp;
    }
}
