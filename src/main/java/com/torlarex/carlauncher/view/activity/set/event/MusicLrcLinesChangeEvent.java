package com.torlarex.carlauncher.view.activity.set.event;

/**
 * The number of lyric lines (SDATA_MUSIC_LRC_LINES) changed.
 */
public class MusicLrcLinesChangeEvent {
}
