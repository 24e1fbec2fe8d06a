package com.torlarex.carlauncher.ex.module.nav.model;

/**
 * Average-speed check zone as the map app reports it: state, zone length, speed limit, average
 * speed so far, and the distances to the zone's start and end.
 */
public class IntervalSpeedInfo {
    private int state;
    private float intervalDistance;
    private int limitedSpeed;
    private int averageSpeed;
    private float startDistance;
    private float endDistance;

    public IntervalSpeedInfo setState(int state) {
        this.state = state;
        return this;
    }

    public IntervalSpeedInfo setIntervalDistance(float intervalDistance) {
        this.intervalDistance = intervalDistance;
        return this;
    }

    public IntervalSpeedInfo setLimitedSpeed(int limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
        return this;
    }

    public IntervalSpeedInfo setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
        return this;
    }

    public IntervalSpeedInfo setStartDistance(float startDistance) {
        this.startDistance = startDistance;
        return this;
    }

    public IntervalSpeedInfo setEndDistance(float endDistance) {
        this.endDistance = endDistance;
        return this;
    }
}
