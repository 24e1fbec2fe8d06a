package com.torlarex.carlauncher.ex.b.j.music;

import android.content.Context;

import java.util.List;

/**
 * Base for music sources. start must run first, because it sets context and player.
 */
public abstract class MusicPlugin {
    protected Context context;
    protected MusicCallback player;

    public void start(Context context, MusicCallback player) {
        this.context = context;
        this.player = player;
    }

    public abstract String getName();

    public abstract String getPackageName();

    /**
     * By default a plugin provides no song list and returns null.
     */
    public List<LyricEntry> getMusicList() {
        return null;
    }

    public abstract void next();

    public abstract void previous();

    public abstract void play();

    public abstract void pause();

    /**
     * By default commands are ignored.
     */
    public void playTrack(int index, String title, String artist) {
        return;
    }

    public abstract void destroy();
}
