package com.torlarex.carlauncher.ex.plugin.fm.event;

/**
 * Whether the FM radio is playing.
 */
public class FmStateEvent {
    private final boolean playing;

    public FmStateEvent(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }
}
