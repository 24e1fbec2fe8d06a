package com.torlarex.carlauncher.ex.b.j.music;

import android.content.Context;

import java.util.List;

/**
 * Base for music sources. init must run first, because it sets context and player.
 */
public abstract class MusicPlugin {
    protected Context context;
    protected MusicCallback player;

    public void init(Context context, MusicCallback player) {
        this.context = context;
        this.player = player;
    }

    public abstract String getName();

    public abstract String getPackageName();

    /**
     * By default a plugin provides no lyrics and returns null.
     */
    public List<LyricEntry> getLyrics() {
        return null;
    }

    public abstract void next();

    public abstract void previous();

    public abstract void play2();

    public abstract void stop();

    /**
     * By default commands are ignored.
     */
    public void sendCommand(int command, String data1, String data2) {
        return;
    }

    public abstract void release();
}
