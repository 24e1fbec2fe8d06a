package com.torlarex.carlauncher.view.activity.launcher.layout;

/**
 * The transparency of the home items changed.
 */
public class ItemTranChangeEvent {
}
