package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

/**
 * 极豆音乐 (com.ijidou.music): followed through its media session.
 */
public class MusicControllerType7 extends MusicServiceAdapter {

    @Override
    public String getPackageName() {
        return "com.ijidou.music";
    }

    @Override
    public String getName() {
        return "极豆音乐";
    }
}
