/*
 * Holds two boolean flags with chained setters; both start false.
 */
package com.torlarex.carlauncher.ex.b.e.params;

public class FlagParams {
    private boolean enabled = false;
    private boolean active = false;

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getActive() {
        return active;
    }

    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed.
     */
    public FlagParams setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public FlagParams setActive(boolean active) {
        this.active = active;
        return this;
    }
}
