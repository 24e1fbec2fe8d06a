package com.torlarex.carlauncher.view.activity.set.support;

/**
 * The LED or forward-light scenes were added to, edited or removed.
 */
public class SceneChangedEvent {
}
