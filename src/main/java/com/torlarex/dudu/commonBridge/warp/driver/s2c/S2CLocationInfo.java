package com.torlarex.dudu.commonBridge.warp.driver.s2c;

import com.torlarex.dudu.commonBridge.warp.BaseWarp;

/**
 * Speed, altitude and bearing.
 */
public class S2CLocationInfo extends BaseWarp {
    public static final short TYPE = 109;

    private double altitude;
    private float bearing;
    private int speed;

    public S2CLocationInfo() {
        super(TYPE);
    }

    public int getSpeed() {
        return speed;
    }

    public S2CLocationInfo setAltitude(double altitude) {
        this.altitude = altitude;
        return this;
    }

    public S2CLocationInfo setBearing(float bearing) {
        this.bearing = bearing;
        return this;
    }

    public S2CLocationInfo setSpeed(int speed) {
        this.speed = speed;
        return this;
    }
}
