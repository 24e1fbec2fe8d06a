package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The warning sound setting changed; the warning sounds are to be loaded again.
 */
public class WarnVoiceChangeEvent {
}
