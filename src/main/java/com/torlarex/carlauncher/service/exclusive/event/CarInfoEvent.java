package com.torlarex.carlauncher.service.exclusive.event;

import com.torlarex.carlauncher.service.exclusive.CarModel;

/**
 * Driving data from the car.
 */
public class CarInfoEvent {
    private final CarModel carModel;
    private final Integer speed;
    private final Integer rev;
    private final Integer waterTemp;
    private final Integer oilConsumption;
    private final Double voltage;

    public CarInfoEvent(CarModel carModel, Integer speed, Integer rev, Integer waterTemp,
            Integer oilConsumption, Double voltage) {
        this.carModel = carModel;
        this.speed = speed;
        this.rev = rev;
        this.waterTemp = waterTemp;
        this.oilConsumption = oilConsumption;
        this.voltage = voltage;
    }

    public CarModel getCarModel() {
        return carModel;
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
