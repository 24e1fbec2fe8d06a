package com.torlarex.carlauncher.view.activity.set.event;

/**
 * Asks for the login dialog to be shown.
 */
public class LoginRequestEvent {
}
