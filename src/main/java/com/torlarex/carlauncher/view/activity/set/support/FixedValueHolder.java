/*
 * Holds one immutable int, which is read directly through the public field.
 */
package com.torlarex.carlauncher.view.activity.set.support;

public class FixedValueHolder {
    public final int value;

    public FixedValueHolder(int value) {
        this.value = value;
    }
}
