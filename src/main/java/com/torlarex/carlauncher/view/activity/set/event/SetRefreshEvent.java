package com.torlarex.carlauncher.view.activity.set.event;

/**
 * Asks the settings screen to build itself again, e.g. after settings were restored.
 */
public class SetRefreshEvent {
}
