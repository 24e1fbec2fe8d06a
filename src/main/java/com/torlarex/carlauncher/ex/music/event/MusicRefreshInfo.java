/*
 * Event with a track title, an artist and a playing flag, all set in the constructor and only read
 * afterwards; toString reports the title and artist.
 */
package com.torlarex.carlauncher.ex.music.event;

public class MusicRefreshInfo {
    /**
     * The false initializer runs before the constructor body, which always replaces it with the
     * value passed in.
     */
    private boolean playing = false;
    private String title;
    private String artist;

    public MusicRefreshInfo(String title, String artist, boolean playing, boolean lyric) {
        this.title = title;
        this.artist = artist;
        this.playing = playing;
    }
    public String getArtist() {
        return artist;
    }
    public String getTitle() {
        return title;
    }
    public boolean isPlaying() {
        return playing;
    }
    @Override
    public String toString() {
        return "PMusicEventRefreshInfo{" +
                "title='" + title + '\'' +
                ", artist='" + artist + '\'' +
                '}';
    }
}
