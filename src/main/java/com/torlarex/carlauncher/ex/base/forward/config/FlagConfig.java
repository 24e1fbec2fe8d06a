/*
 * A mutable boolean flag, false until set, whose setter returns this so calls can be chained.
 */
package com.torlarex.carlauncher.ex.base.forward.config;

public class FlagConfig {
    private boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * Unboxing a null argument throws NullPointerException.
     */
    public FlagConfig setEnabled(Boolean flag) {
        this.enabled = flag;
        return this;
    }

}
