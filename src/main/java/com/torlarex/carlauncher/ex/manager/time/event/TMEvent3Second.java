package com.torlarex.carlauncher.ex.manager.time.event;

/**
 * Posted by TimeTicker (ex.manager.time) every 3 seconds; carries nothing but its type.
 */
public class TMEvent3Second {
}
