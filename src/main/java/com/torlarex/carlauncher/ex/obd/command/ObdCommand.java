package com.torlarex.carlauncher.ex.obd.command;

import lib.bluetooth.gatt.client.core.task.Task;

public abstract class ObdCommand extends Task {
    // When set, commands end with "\r" only instead of "\r\n"
    protected boolean crlf;
    /**
     * Counts recordFailure calls on this instance; nothing here ever resets it.
     */
    private int failureCount = 0;

    public ObdCommand setCrlf(boolean crlf) {
        this.crlf = crlf;
        return this;
    }

    public int getFailureCount() {
        return failureCount;
    }

    public void recordFailure() {
        failureCount++;
    }
}
