/*
 * Overrides only the package name and returns an empty display name; everything else is inherited
 * from MusicServiceAdapter.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

public class NeteaseCloudMusicIotPlugin extends MusicServiceAdapter {

    @Override
    public String getPackageName() {
        return "com.netease.cloudmusic.iot";
    }

    @Override
    public String getName() {
        return "";
    }


}
