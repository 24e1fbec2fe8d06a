package com.torlarex.carlauncher.common.user.event;

/** Posted on every login and logout; firstLogin is true when the server reports a new account. */
public class LoginEvent {
    private final boolean loggedIn;
    private final boolean firstLogin;

    public LoginEvent(boolean loggedIn, boolean firstLogin) {
        this.loggedIn = loggedIn;
        this.firstLogin = firstLogin;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }
}
