package com.torlarex.carlauncher.service.exclusive.event;

import com.torlarex.carlauncher.ex.task.model.HeaderBuilder;
import com.torlarex.carlauncher.service.exclusive.CarModel;

/**
 * Tyre pressures and temperatures of the four wheels, in the slots the system link tyre module
 * (TirePressureManager code 99) reads: lower left front, upper right front, scale left back,
 * offset right back.
 */
public class TirePressureEvent extends HeaderBuilder {
    private final CarModel carModel;

    public TirePressureEvent(CarModel carModel, Float lfPressure, Integer lfTemp, Float rfPressure,
            Integer rfTemp, Float lbPressure, Integer lbTemp, Float rbPressure, Integer rbTemp) {
        this.carModel = carModel;
        setLowerRatio(lfPressure).setLowerLimit(lfTemp);
        setUpperRatio(rfPressure).setUpperLimit(rfTemp);
        setScaleRatio(lbPressure).setScaleLimit(lbTemp);
        setOffsetRatio(rbPressure).setOffsetLimit(rbTemp);
    }

    public CarModel getCarModel() {
        return carModel;
    }
}
