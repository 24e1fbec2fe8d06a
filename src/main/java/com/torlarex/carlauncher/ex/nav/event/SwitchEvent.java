/*
 * Event holding a single on/off boolean, passed to the constructor and readable or replaceable
 * afterwards.
 */
package com.torlarex.carlauncher.ex.nav.event;

public class SwitchEvent {
    private boolean switchOn;

    public SwitchEvent(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public boolean getSwitchOn() {
        return switchOn;
    }
}
