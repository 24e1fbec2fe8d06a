package com.torlarex.carlauncher.ex.music.event;

/**
 * Playback position and track length, in milliseconds.
 */
public class ProgressInfo {
    private final int progress;
    private final int duration;

    public ProgressInfo(int progress, int duration) {
        this.progress = progress;
        this.duration = duration;
    }

    public int getProgress() {
        return progress;
    }

    public int getDuration() {
        return duration;
    }
}
