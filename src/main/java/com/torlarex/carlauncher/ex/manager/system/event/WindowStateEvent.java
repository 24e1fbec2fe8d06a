package com.torlarex.carlauncher.ex.manager.system.event;

/**
 * A floating window was shown or hidden.
 */
public class WindowStateEvent {
}
