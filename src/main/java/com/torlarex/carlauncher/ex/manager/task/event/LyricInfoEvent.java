package com.torlarex.carlauncher.ex.manager.task.event;

/**
 * Lyrics of a song, with the artist and title they belong to.
 */
public class LyricInfoEvent {
    private final String artist;
    private final String title;
    private final String lyric;

    public LyricInfoEvent(String artist, String title, String lyric) {
        this.artist = artist;
        this.title = title;
        this.lyric = lyric;
    }

    public String getArtist() {
        return artist;
    }

    public String getTitle() {
        return title;
    }

    public String getLyric() {
        return lyric;
    }
}
