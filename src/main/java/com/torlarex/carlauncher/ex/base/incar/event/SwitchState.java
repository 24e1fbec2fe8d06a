package com.torlarex.carlauncher.ex.base.incar.event;

/**
 * Two mutable flags, both false until set; setters return this. ProtocolManager sets enabled from
 * the power state and active from the support flag.
 */
public class SwitchState {
    private boolean enabled = false;
    private boolean active = false;

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getActive() {
        return active;
    }

    public SwitchState setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public SwitchState setActive(boolean active) {
        this.active = active;
        return this;
    }
}
