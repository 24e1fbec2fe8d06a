package com.torlarex.carlauncher.service.musicInfo;

/**
 * Asks the music info service to report the current song again.
 */
public class MusicInfoRequestEvent {
}
