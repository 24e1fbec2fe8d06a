/*
 * Posted by GpsLocationProvider when GPS updates go stale; carries no data.
 */
package com.torlarex.carlauncher.ex.location;

public class GpsTimeoutEvent {
}
