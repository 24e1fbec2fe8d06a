package com.torlarex.libs.weatherAnim;

/**
 * A sprite that moves with time. The scene starts it when it is added (at the time it was due, for
 * emitted sprites); a sprite that calls stop() is dropped by the scene after that frame.
 */
public abstract class AnimatedSprite extends Sprite {

    private long startTime;
    private boolean stopped;

    public void start(long timeMs) {
        startTime = timeMs;
        stopped = false;
    }

    public long getStartTime() {
        return startTime;
    }

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}
