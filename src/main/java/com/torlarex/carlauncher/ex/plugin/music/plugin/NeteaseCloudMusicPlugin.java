/*
 * Overrides only the package name and returns an empty display name; the rest is inherited from
 * MusicServiceAdapter.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

public class NeteaseCloudMusicPlugin extends MusicServiceAdapter {

    @Override
    public String getPackageName() {
        return "com.netease.cloudmusic";
    }

    @Override
    public String getName() {
        return "";
    }
}
