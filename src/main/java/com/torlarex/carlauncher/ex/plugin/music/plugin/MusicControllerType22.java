package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

/**
 * 嘟嘟FM (com.torlarex.dudu.fm): followed through its media session.
 */
public class MusicControllerType22 extends MusicServiceAdapter {

    @Override
    public String getPackageName() {
        return "com.torlarex.dudu.fm";
    }

    @Override
    public String getName() {
        return "嘟嘟FM";
    }
}
