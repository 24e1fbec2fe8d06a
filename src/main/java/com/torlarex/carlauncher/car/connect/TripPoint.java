package com.torlarex.carlauncher.car.connect;

/**
 * One point of the current trip: latitude, longitude, speed in km/h and time in epoch seconds.
 */
public class TripPoint {
    public final double latitude;
    public final double longitude;
    public final short speed;
    public final long time;

    public TripPoint(double latitude, double longitude, short speed, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.time = time;
    }
}
