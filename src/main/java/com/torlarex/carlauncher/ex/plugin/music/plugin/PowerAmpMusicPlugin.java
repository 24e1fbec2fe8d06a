/*
 * Ties the MusicServiceAdapter behaviour to a fixed package name and display name, with no logic
 * of its own.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

public class PowerAmpMusicPlugin extends MusicServiceAdapter {
    @Override
    public String getPackageName() {
        return "com.maxmpz.audioplayer";
    }

    @Override
    public String getName() {
        return "PowerAmp";
    }
}
