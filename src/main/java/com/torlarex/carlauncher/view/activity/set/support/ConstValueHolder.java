/*
 * Holds one immutable int, which is read directly through the public field.
 */
package com.torlarex.carlauncher.view.activity.set.support;

public class ConstValueHolder {
    public final int value;

    public ConstValueHolder(int value) {
        this.value = value;
    }
}
