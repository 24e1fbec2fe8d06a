package com.torlarex.carlauncher.ex.plugin.fm.event;

/**
 * The FM station name changed; read it from FmController.
 */
public class FmRefreshEvent {
}
