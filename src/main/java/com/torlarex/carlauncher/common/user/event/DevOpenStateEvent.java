package com.torlarex.carlauncher.common.user.event;

/** Whether the developer plug-in link is switched on (ZDATA_DEV_OPEN). */
public class DevOpenStateEvent {
    public final boolean open;

    public DevOpenStateEvent(boolean open) {
        this.open = open;
    }
}
