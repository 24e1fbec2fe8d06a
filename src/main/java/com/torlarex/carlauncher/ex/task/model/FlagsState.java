package com.torlarex.carlauncher.ex.task.model;

/**
 * State of the car system link: isRunning whether it reports tyre pressures, enabled whether it
 * reports driving data.
 */
public class FlagsState {

    private boolean isRunning;
    private boolean enabled;

    public FlagsState(boolean isRunning, boolean enabled) {
        this.isRunning = isRunning;
        this.enabled = enabled;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
