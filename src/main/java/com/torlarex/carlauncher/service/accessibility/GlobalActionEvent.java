package com.torlarex.carlauncher.service.accessibility;

/**
 * Carries a global action code. DuduAccessibilityService acts on 0 to 4 and ignores the rest.
 */
public class GlobalActionEvent {
    private int action; //0 home 1 back 2 recents 3 split screen 4 screenshot

    public GlobalActionEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
