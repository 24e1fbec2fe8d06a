/*
 * Event holding one album text string, set once and then only read.
 */
package com.torlarex.carlauncher.ex.music.event;

public class MusicEventAlbumText {
    private String text;
    public MusicEventAlbumText(String text) {
        this.text = text;
    }
    public String getText() {
        return text;
    }
}
