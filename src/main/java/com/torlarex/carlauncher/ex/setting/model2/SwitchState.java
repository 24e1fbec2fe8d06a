/*
 * Wraps one boolean that is fixed at construction and read through isEnabled; there is no setter.
 */
package com.torlarex.carlauncher.ex.setting.model2;

public class SwitchState {
    private boolean enabled;

    public SwitchState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
