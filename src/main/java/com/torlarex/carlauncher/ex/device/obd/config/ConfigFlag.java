/*
 * Mutable boolean flag, false until set; setEnabled returns the same object for chaining.
 */
package com.torlarex.carlauncher.ex.device.obd.config;

public class ConfigFlag {
    private boolean enabled = false;

    public ConfigFlag setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
