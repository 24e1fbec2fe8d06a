/*
 * Holds one boolean, false until set; setEnabled returns the same instance for chaining.
 */
package com.torlarex.carlauncher.ex.door;

public class BoolToggleBuilder {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public BoolToggleBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
