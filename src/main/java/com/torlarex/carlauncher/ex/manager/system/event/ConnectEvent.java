package com.torlarex.carlauncher.ex.manager.system.event;

/**
 * Posted by TimeTicker (ex.manager.time) every 5 seconds: the cue for device links to reconnect
 * and for states to be read again; carries nothing but its type.
 */
public class ConnectEvent {
}
