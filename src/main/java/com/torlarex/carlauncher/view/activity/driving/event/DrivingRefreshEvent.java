package com.torlarex.carlauncher.view.activity.driving.event;

/**
 * Asks the driving screen to build its view again.
 */
public class DrivingRefreshEvent {
}
