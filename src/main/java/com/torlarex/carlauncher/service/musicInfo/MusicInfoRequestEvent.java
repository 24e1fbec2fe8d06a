package com.torlarex.carlauncher.service.musicInfo;

/**
 * A request to the music info service for the followed player: 1 play, 2 previous, 3 next,
 * 4 pause.
 */
public class MusicInfoRequestEvent {
    private final int command;

    public MusicInfoRequestEvent(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
