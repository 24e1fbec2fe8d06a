/*
 * Holds one timed lyric line and its translation, defaulting to time 0 and empty strings; each
 * setter returns the entry so calls can be chained.
 */
package com.torlarex.carlauncher.ex.b.j.music;

public class LyricEntry {
    private int time = 0;
    private String lyric = "";
    private String translation = "";

    public LyricEntry setTranslation(String translation) {
        this.translation = translation;
        return this;
    }

    public LyricEntry setLyric(String content) {
        this.lyric = content;
        return this;
    }

    public String getLyric() {
        return this.lyric;
    }

    public LyricEntry setTime(int time) {
        this.time = time;
        return this;
    }

    public int getTime() {
        return this.time;
    }

    public String getTranslation() {
        return this.translation;
    }
}
