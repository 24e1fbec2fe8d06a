package com.torlarex.carlauncher.view.activity.set.support;

/**
 * Both fields are set only in the constructor, and there are no setters.
 */
public class ValueFlagPair {
    private int value;
    private boolean flag;

    public ValueFlagPair(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public int getValue() {
        return this.value;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
