/*
 * Event wrapping one final text string, fixed at construction and returned by getText.
 */
package com.torlarex.carlauncher.ex.music.event;

public class MusicEventText {
    private final String text;

    public MusicEventText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
