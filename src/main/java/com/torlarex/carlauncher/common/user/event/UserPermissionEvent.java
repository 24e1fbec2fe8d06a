package com.torlarex.carlauncher.common.user.event;

/** Whether the signed-in user may use the developer plug-in link. */
public class UserPermissionEvent {
    public final boolean enabled;

    public UserPermissionEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
