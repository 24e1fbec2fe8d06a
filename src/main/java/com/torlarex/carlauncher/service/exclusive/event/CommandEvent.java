package com.torlarex.carlauncher.service.exclusive.event;

/**
 * A command code for the exclusive services; 100 asks them to send their states again.
 */
public class CommandEvent {
    private final int code;

    public CommandEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
