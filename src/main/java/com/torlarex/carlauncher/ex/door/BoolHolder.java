/*
 * Wraps a single boolean fixed at construction, with a read accessor only.
 */
package com.torlarex.carlauncher.ex.door;

public class BoolHolder {
    private boolean value;

    public BoolHolder(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
