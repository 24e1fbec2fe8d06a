package com.torlarex.carlauncher.car.connect;

/**
 * The trip state changed (a trip started, ended or was updated); read it from CarConnectManager.
 */
public class TripStateEvent {
}
