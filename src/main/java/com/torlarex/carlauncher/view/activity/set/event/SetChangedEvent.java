package com.torlarex.carlauncher.view.activity.set.event;

/**
 * A setting of the driving screens changed.
 */
public class SetChangedEvent {
}
