package com.torlarex.carlauncher.service.exclusive.event;

import com.torlarex.carlauncher.service.exclusive.CarModel;

/**
 * Whether the car reports driving data.
 */
public class InfoReadyEvent {
    private final CarModel carModel;
    private final boolean ready;

    public InfoReadyEvent(CarModel carModel, boolean ready) {
        this.carModel = carModel;
        this.ready = ready;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public boolean isReady() {
        return ready;
    }
}
