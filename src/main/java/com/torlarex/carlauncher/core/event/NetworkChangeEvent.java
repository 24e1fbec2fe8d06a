package com.torlarex.carlauncher.core.event;

/**
 * The network connection changed (connectivity broadcast).
 */
public class NetworkChangeEvent {
}
