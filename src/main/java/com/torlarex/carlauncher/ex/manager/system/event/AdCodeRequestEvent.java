package com.torlarex.carlauncher.ex.manager.system.event;

/**
 * Posted by TimeTicker (ex.manager.time) every second; carries nothing but its type.
 */
public class AdCodeRequestEvent {
}
