package com.torlarex.carlauncher.bridge.event;

/**
 * Whether the device plug-in opens by itself.
 */
public class DevSwitchEvent {
    public final boolean enabled;

    public DevSwitchEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
