/*
 * Event with no fields; receivers can tell it apart only by its type.
 */
package com.torlarex.carlauncher.ex.music.event;

public class MusicEventIdle {
    public MusicEventIdle() {
    }
}
