package com.torlarex.carlauncher.ex.plugin.obd.event;

/**
 * OBD reading of the battery voltage, null when the adapter gave none.
 */
public class ObdDataEvent {
    private final Double voltage;

    public ObdDataEvent(Double voltage) {
        this.voltage = voltage;
    }

    public Double getVoltage() {
        return voltage;
    }
}
