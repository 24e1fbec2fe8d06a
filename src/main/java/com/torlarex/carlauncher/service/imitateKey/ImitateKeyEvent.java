package com.torlarex.carlauncher.service.imitateKey;

/**
 * Asks the accessibility service to press a global key: Action.HOME or Action.BACK.
 */
public class ImitateKeyEvent {
    private final int action;

    public ImitateKeyEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    /**
     * The keys the service can press.
     */
    public static final class Action {
        public static final int HOME = 0;
        public static final int BACK = 1;

        private Action() {
        }
    }
}
