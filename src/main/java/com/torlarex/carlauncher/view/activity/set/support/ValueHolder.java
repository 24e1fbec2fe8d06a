/*
 * Immutable wrapper for one int, set in the constructor and read through getValue.
 */
package com.torlarex.carlauncher.view.activity.set.support;

public class ValueHolder {
    private final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
