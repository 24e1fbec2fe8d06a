/*
 * Holds one boolean, false until set; setEnabled returns this so calls can chain.
 */
package com.torlarex.carlauncher.ex.door;

public class BoolFlagBuilder {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public BoolFlagBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
