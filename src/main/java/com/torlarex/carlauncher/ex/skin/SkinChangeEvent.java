/*
 * Event that SkinManager posts after each skin decision, where enabled is true for the night skin.
 */
package com.torlarex.carlauncher.ex.skin;

public class SkinChangeEvent {
    public SkinChangeEvent(boolean b) {
        enabled = b;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private final boolean enabled;
}
