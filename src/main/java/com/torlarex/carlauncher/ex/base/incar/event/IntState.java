/*
 * Mutable holder for one nullable Integer; setValue returns this so calls can chain.
 */
package com.torlarex.carlauncher.ex.base.incar.event;

public class IntState {
    private Integer value;

    public IntState setValue(Integer value) {
        this.value = value;
        return this;
    }

    public Integer getValue() {
        return this.value;
    }
}
