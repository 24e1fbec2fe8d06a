package com.torlarex.carlauncher.service.musicInfo;

/**
 * The playing song's information changed; read it from MusicManager.
 */
public class MusicInfoChangedEvent {
}
