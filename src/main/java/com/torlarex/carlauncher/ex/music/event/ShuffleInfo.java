package com.torlarex.carlauncher.ex.music.event;

/**
 * Play/pause state and shuffle mode of the player.
 */
public class ShuffleInfo {
    private final boolean paused;
    private final boolean shuffle;

    public ShuffleInfo(boolean paused, boolean shuffle) {
        this.paused = paused;
        this.shuffle = shuffle;
    }

    public boolean isShuffle() {
        return shuffle;
    }

    public boolean isPlaying() {
        return !paused;
    }

    /**
     * The play state as the driving screen takes it: true while playing.
     */
    public boolean getState() {
        return !paused;
    }
}
