package com.torlarex.carlauncher.ex.manager.system.event;

/**
 * The navigation window's popup setting (SDATA_USE_NAVI_POP) changed; NaviWin reads it again.
 */
public class WindowStateEvent {
}
