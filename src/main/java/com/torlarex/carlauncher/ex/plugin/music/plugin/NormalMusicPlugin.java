/*
 * A music plugin whose target package is read from the ZDATA_NORMAL_MUSIC_USE_CLAZZ preference,
 * with all playback handling inherited from MusicServiceAdapter.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

public class NormalMusicPlugin extends MusicServiceAdapter {
    @Override
    public String getPackageName() {
        // The preference is read on each call, so changing it changes the target package.
        return PrefUtils.getString("ZDATA_NORMAL_MUSIC_USE_CLAZZ");
    }

    @Override
    public String getName() {
        return "音乐";
    }
}
