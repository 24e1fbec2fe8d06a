package com.torlarex.carlauncher.common.user;

import com.torlarex.carlauncher.common.LauncherAppController;

/** Whether a user is signed in, as the user held by LauncherAppController says. */
public class UserSession {

    public static boolean isLoggedIn() {
        return LauncherAppController.getInstance().getUser() != null;
    }
}
