/*
 * Immutable holder of two boolean flags, taken from the constructor's x1 and x2.
 */
package com.torlarex.carlauncher.ex.setting.model;

public class BoolPair {
    public BoolPair(int id, boolean x1, boolean x2, boolean x3, boolean x4) {
        flagOne = x1;
        flagTwo = x2;
    }

    public boolean getFlagOne() {
        return flagOne;
    }

    public boolean getFlagTwo() {
        return flagTwo;
    }

    private final boolean flagOne;
    private final boolean flagTwo;
}
