package com.torlarex.carlauncher.ex.manager.time.event;

/**
 * Posted by TimeTicker (ex.manager.time) every second, for the clocks; carries nothing but its
 * type.
 */
public class TimeTickEvent {
}
