/*
 * Message with code "10" carrying an int state, three float distances named intervalDistance,
 * startDistance and endDistance, and two int speeds, limitedSpeed and averageSpeed. Each setter
 * stores one value and returns this, and toString prints all six in a fixed order.
 */
package com.torlarex.dudu.mobile.dcenter.warp.d2m;

import com.torlarex.dudu.mobile.dcenter.warp.DWarp;

public class D2MNavQujian extends DWarp {

    public final static String CMD = "10";

    private int state;
    /**
     * Distances are floats while speeds and state are ints, so the distance setters accept
     * fractional values such as 1.5f, but the speed setters take whole numbers.
     */
    private float intervalDistance;
    private int limitedSpeed;
    /**
     * Nothing here compares averageSpeed with limitedSpeed; this class only stores both.
     */
    private int averageSpeed;
    private float endDistance;
    private float startDistance;

    public D2MNavQujian() {
        super(D2MNavQujian.CMD);
    }

    public int getAverageSpeed() {
        return averageSpeed;
    }

    public float getEndDistance() {
        return endDistance;
    }

    public float getIntervalDistance() {
        return intervalDistance;
    }

    public int getLimitedSpeed() {
        return limitedSpeed;
    }

    public float getStartDistance() {
        return startDistance;
    }

    public int getState() {
        return state;
    }

    public D2MNavQujian setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
        return this;
    }

    public D2MNavQujian setEndDistance(float endDistance) {
        this.endDistance = endDistance;
        return this;
    }

    public D2MNavQujian setIntervalDistance(float intervalDistance) {
        this.intervalDistance = intervalDistance;
        return this;
    }

    public D2MNavQujian setLimitedSpeed(int limitedSpeed) {
        this.limitedSpeed = limitedSpeed;
        return this;
    }

    public D2MNavQujian setStartDistance(float startDistance) {
        this.startDistance = startDistance;
        return this;
    }

    public D2MNavQujian setState(int state) {
        this.state = state;
        return this;
    }

    @Override
    public String toString() {
        return "D2MNavQujian(state=" + this.getState() + ", intervalDistance=" + this.getIntervalDistance() +
                ", limitedSpeed=" + this.getLimitedSpeed() + ", averageSpeed=" + this.getAverageSpeed() +
                ", endDistance=" + this.getEndDistance() + ", startDistance=" + this.getStartDistance() + ")";
    }
}
