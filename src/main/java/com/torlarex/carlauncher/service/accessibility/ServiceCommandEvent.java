/*
 * Immutable event carrying one int command code, fixed at construction.
 */
package com.torlarex.carlauncher.service.accessibility;

public class ServiceCommandEvent {

    private final int command;

    public ServiceCommandEvent(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
