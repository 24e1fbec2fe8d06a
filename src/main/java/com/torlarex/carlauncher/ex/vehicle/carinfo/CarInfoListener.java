/*
 * Callbacks a car data source uses to report motor state, all five door flags, the four tyres'
 * pressure and temperature, and whether that info is enabled.
 */
package com.torlarex.carlauncher.ex.vehicle.carinfo;

public interface CarInfoListener {
    void setInfoEnabled(boolean isEnabled);

    void updateDoors(boolean back, boolean fl, boolean fr, boolean bl, boolean br);

    void updateTpms(Float pressureFl, Integer tempFl, Float pressureFr, Integer tempFr,
                    Float pressureRl, Integer tempRl, Float pressureRr, Integer tempRr);

    void setMotorState(boolean isOn);
}
