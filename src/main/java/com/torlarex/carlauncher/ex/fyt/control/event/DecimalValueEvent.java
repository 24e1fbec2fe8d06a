/*
 * Wraps one float; getValue widens it to double, so float rounding shows, e.g. 12.3f reads back as
 * 12.300000190734863.
 */
package com.torlarex.carlauncher.ex.fyt.control.event;

public class DecimalValueEvent {
    private final float value;

    public DecimalValueEvent(float value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }
}
