/*
 * Callback through which a music controller plugin reports playback data (lyric pair, album,
 * artist, progress, cover, pause/shuffle flags and state) to its owner.
 */
package com.torlarex.carlauncher.ex.b.j.music;

public interface MusicCallback {
    void setLyric(String src, String dst, boolean reflash);

    void setAlbum(String album);

    void setShuffle(boolean paused, boolean isShuffle);

    void setArtist(String artist);

    void setProgress(int progress, int duration);

    void setCover(String url);

    void setCoverWithFallback(String primaryUrl, String fallbackUrl);

    void setState(int state);
}
