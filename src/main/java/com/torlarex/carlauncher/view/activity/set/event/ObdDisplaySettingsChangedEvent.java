package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The OBD card display settings changed.
 */
public class ObdDisplaySettingsChangedEvent {
}
