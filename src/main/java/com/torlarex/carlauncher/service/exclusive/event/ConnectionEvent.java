package com.torlarex.carlauncher.service.exclusive.event;

/**
 * Whether the exclusive service is bound to the vehicle service.
 */
public class ConnectionEvent {
    private final boolean connected;

    public ConnectionEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
