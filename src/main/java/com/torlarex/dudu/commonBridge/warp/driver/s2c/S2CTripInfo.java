package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Figures of the current trip.
 */
public class S2CTripInfo extends BaseWarp {
    public static final short TYPE = 112;

    private double averageSpeed;
    private double distance;
    private double maxSpeed;
    private boolean triping;
    private long tripStartTime;

    public S2CTripInfo() {
        super(TYPE);
    }

    public S2CTripInfo setAverageSpeed(double averageSpeed) {
        this.averageSpeed = averageSpeed;
        return this;
    }

    public S2CTripInfo setDistance(double distance) {
        this.distance = distance;
        return this;
    }

    public S2CTripInfo setMaxSpeed(double maxSpeed) {
        this.maxSpeed = maxSpeed;
        return this;
    }

    public S2CTripInfo setTriping(boolean triping) {
        this.triping = triping;
        return this;
    }

    public S2CTripInfo setTripStartTime(long tripStartTime) {
        this.tripStartTime = tripStartTime;
        return this;
    }
}
