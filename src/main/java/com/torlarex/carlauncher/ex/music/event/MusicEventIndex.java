/*
 * Event carrying one final integer index, fixed in the constructor and read by getIndex.
 */
package com.torlarex.carlauncher.ex.music.event;

public class MusicEventIndex {
    private final int index;

    public MusicEventIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
