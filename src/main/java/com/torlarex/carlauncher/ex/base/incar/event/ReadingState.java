package com.torlarex.carlauncher.ex.base.incar.event;

/**
 * Mutable holder for a temperature and a status. Both are null until first set, and both setters
 * return this for chaining.
 */
public class ReadingState {
    private Float temperature;
    private Integer status;

    public ReadingState setTemperature(Float temperature) {
        this.temperature = temperature;
        return this;
    }

    public Float getTemperature() {
        return temperature;
    }

    public Integer getStatus() {
        return status;
    }

    public ReadingState setStatus(Integer status) {
        this.status = status;
        return this;
    }
}
