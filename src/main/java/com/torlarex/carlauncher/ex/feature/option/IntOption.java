/*
 * Mutable holder that pairs a fixed code with a value and a mode, both starting at 0. The setters
 * return this so calls can be chained.
 */
package com.torlarex.carlauncher.ex.feature.option;

public class IntOption {

    private final int code;
    private int value;
    private int mode;

    public IntOption(int code) {
        this.code = code;
    }

    public int getValue() {
        return value;
    }

    public IntOption setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public IntOption setValue(int value) {
        this.value = value;
        return this;
    }

    public int getCode() {
        return code;
    }

}
