package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

/**
 * 酷我音乐车机版 (cn.kuwo.kwmusiccar): followed through its media session.
 */
public class MusicControllerType11 extends MusicServiceAdapter {

    @Override
    public String getPackageName() {
        return "cn.kuwo.kwmusiccar";
    }

    @Override
    public String getName() {
        return "酷我音乐车机版";
    }
}
