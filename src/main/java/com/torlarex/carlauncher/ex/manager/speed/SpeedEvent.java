package com.torlarex.carlauncher.ex.manager.speed;

/**
 * Current speed in km/h.
 */
public class SpeedEvent {
    private final int speed;

    public SpeedEvent(int speed) {
        this.speed = speed;
    }

    public int getSpeed() {
        return speed;
    }
}
