package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

/**
 * QQ音乐车机版 (com.tencent.qqmusiccar): followed through its media session.
 */
public class QQMusicCarController extends MusicServiceAdapter {

    @Override
    public String getPackageName() {
        return "com.tencent.qqmusiccar";
    }

    @Override
    public String getName() {
        return "QQ音乐车机版";
    }
}
