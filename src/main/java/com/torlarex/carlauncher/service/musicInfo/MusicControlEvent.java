package com.torlarex.carlauncher.service.musicInfo;

/**
 * Command for the music info service: 3 next, 2 previous, 1 play, 4 stop (as MusicServiceAdapter
 * sends them).
 */
public class MusicControlEvent {
    private final int command;

    public MusicControlEvent(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }
}
