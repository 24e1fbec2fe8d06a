/*
 * Event carrying a single boolean, set by the constructor and changeable afterwards through the
 * setter.
 */
package com.torlarex.carlauncher.ex.nav.event;

public class FlagEvent {
    private boolean enabled = false;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
