/*
 * Event type carrying no data; only its type is significant.
 */
package com.torlarex.carlauncher.event;

public class MarkerEvent {
}
