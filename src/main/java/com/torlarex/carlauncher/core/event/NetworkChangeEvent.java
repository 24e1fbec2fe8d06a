package com.torlarex.carlauncher.core.event;

import com.torlarex.carlauncher.event.MarkerEvent;

/**
 * The network connection changed (connectivity broadcast).
 */
public class NetworkChangeEvent extends MarkerEvent {
}
