package com.torlarex.carlauncher.service.exclusive.event;

import com.torlarex.carlauncher.service.exclusive.CarModel;

/**
 * Value last reported by the car's CAN box. One instance is updated and posted again on each
 * report.
 */
public class ZotyeInfo {
    private final CarModel carModel;
    public int value;

    public ZotyeInfo(CarModel carModel) {
        this.carModel = carModel;
    }

    public CarModel getCarModel() {
        return carModel;
    }
}
