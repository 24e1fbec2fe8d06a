package com.torlarex.carlauncher.ex.manager.timer.event;

/**
 * Posted by TimeTicker (ex.manager.time) every 10 seconds; carries nothing but its type.
 */
public class TimerTickEvent {
}
