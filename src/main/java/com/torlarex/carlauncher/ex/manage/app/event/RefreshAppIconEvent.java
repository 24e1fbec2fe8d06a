package com.torlarex.carlauncher.ex.manage.app.event;

/**
 * The custom app icons changed.
 */
public class RefreshAppIconEvent {
}
