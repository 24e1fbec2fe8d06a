package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;

/**
 * 诺威达音乐 (com.nwd.android.music.ui): followed through its media session.
 */
public class MusicControllerType9 extends MusicServiceAdapter {

    @Override
    public String getPackageName() {
        return "com.nwd.android.music.ui";
    }

    @Override
    public String getName() {
        return "诺威达音乐";
    }
}
