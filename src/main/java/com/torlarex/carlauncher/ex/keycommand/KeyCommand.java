/*
 * Holds a fixed integer key code with an enabled flag that starts false; setEnabled returns the
 * same object so calls can chain.
 */
package com.torlarex.carlauncher.ex.keycommand;

public class KeyCommand {
    private boolean enabled = false;
    private final int code;

    public KeyCommand(int code) {
        this.code = code;
    }

    public KeyCommand setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCode() {
        return code;
    }
}
