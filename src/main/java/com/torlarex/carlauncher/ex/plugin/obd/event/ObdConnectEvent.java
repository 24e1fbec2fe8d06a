package com.torlarex.carlauncher.ex.plugin.obd.event;

/**
 * Whether the OBD link is up.
 */
public class ObdConnectEvent {
    private final boolean connected;

    public ObdConnectEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
