package com.torlarex.carlauncher.common.user.event;

/**
 * Whether a user is logged in, for the account settings page.
 */
public class UserStateEvent {
    private boolean login;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
