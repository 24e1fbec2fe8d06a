package com.torlarex.carlauncher.service.musicInfo;

/**
 * The name MusicServiceAdapter sends its playback controls under: 3 next, 2 previous, 1 play,
 * 4 pause.
 */
public class MusicControlEvent extends MusicInfoRequestEvent {

    public MusicControlEvent(int command) {
        super(command);
    }
}
