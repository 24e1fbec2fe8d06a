package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

/**
 * 掌讯音乐 (com.acloud.stub.localmusic): followed through its media session.
 */
public class MusicControllerType10 extends MusicServiceAdapter {

    @Override
    public String getPackageName() {
        return "com.acloud.stub.localmusic";
    }

    @Override
    public String getName() {
        return "掌讯音乐";
    }
}
