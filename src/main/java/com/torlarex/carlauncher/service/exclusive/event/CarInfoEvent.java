package com.torlarex.carlauncher.service.exclusive.event;

import com.torlarex.carlauncher.ex.task.model.ParamsBuilder;
import com.torlarex.carlauncher.service.exclusive.CarModel;

/**
 * Driving data from the car, as the OBD reading that the system link protocol (ObdManager type
 * 99) takes. Readings the car does not send stay 0.
 */
public class CarInfoEvent extends ParamsBuilder {
    private final CarModel carModel;

    public CarInfoEvent(CarModel carModel, Integer speed, Integer rev, Integer waterTemp,
            Integer oilConsumption, Double voltage) {
        this.carModel = carModel;
        setSpeed(speed);
        setRev(rev);
        setWaterTemp(waterTemp);
        setOilConsumption(oilConsumption);
        setVoltage(voltage);
    }

    public CarModel getCarModel() {
        return carModel;
    }
}
