/*
 * Carries a single flag, set in the constructor and exposed only through isEnabled.
 */
package com.torlarex.carlauncher.ex.setting.model2;

public class ToggleState {
    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
