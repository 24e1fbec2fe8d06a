package com.torlarex.carlauncher.ex.task.model;

/**
 * Nothing in this class assigns either flag; both start false.
 */
public class FlagsState {

    private boolean isRunning;
    private boolean enabled;

    public boolean isRunning() {
        return isRunning;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
