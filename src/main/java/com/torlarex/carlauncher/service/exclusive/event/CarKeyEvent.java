package com.torlarex.carlauncher.service.exclusive.event;

import com.torlarex.carlauncher.service.exclusive.CarModel;

/**
 * A key pressed on the car.
 */
public class CarKeyEvent {
    private final CarModel carModel;
    private final int key;

    public CarKeyEvent(CarModel carModel, int key) {
        this.carModel = carModel;
        this.key = key;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public int getKey() {
        return key;
    }
}
