/*
 * Wraps one int, fixed at construction, exposed read-only through a getter.
 */
package com.torlarex.carlauncher.ex.nio.client;

public class ValueHolder {
    private final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
