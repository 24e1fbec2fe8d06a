package com.torlarex.carlauncher.ex.plugin.music.plugin;

import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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

    /**
     * The index names this class's own tick handler; the progress runs on as the adapter's does.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CountdownTickEvent event) {
        super.onEvent(event);
    }
}
