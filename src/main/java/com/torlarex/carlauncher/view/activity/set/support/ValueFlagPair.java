/*
 * Settings event that carries an int value and a boolean flag, both fixed at construction and read
 * through getters.
 */
package com.torlarex.carlauncher.view.activity.set.support;

import com.torlarex.carlauncher.view.activity.set.event.LauncherSettingEvent;

public class ValueFlagPair extends LauncherSettingEvent {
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
