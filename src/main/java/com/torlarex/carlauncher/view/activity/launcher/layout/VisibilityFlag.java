/*
 * Holds one boolean, set at construction and public so callers can change it.
 */
package com.torlarex.carlauncher.view.activity.launcher.layout;

public class VisibilityFlag {
    public boolean enabled;

    public VisibilityFlag(boolean enabled) {
        this.enabled = enabled;
    }
}
