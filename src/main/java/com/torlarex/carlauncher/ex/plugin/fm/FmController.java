package com.torlarex.carlauncher.ex.plugin.fm;

import android.annotation.SuppressLint;

import com.torlarex.carlauncher.common.LauncherAppController;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;
import com.torlarex.carlauncher.ex.b.j.music.MusicType;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.plugin.fm.event.FmInfoEvent;
import com.torlarex.carlauncher.ex.plugin.fm.event.FmRefreshEvent;
import com.torlarex.carlauncher.ex.plugin.fm.event.FmStateEvent;
import com.torlarex.carlauncher.ex.plugin.music.plugin.FmMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.MusicControllerType22;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the FM app of the FM card: 晴天FM (FmMusicPlugin) when it is the chosen music source,
 * otherwise the primary FM app (MusicControllerType22). The plugin is started on first use; its
 * reports are posted as the FM events, and the last ones are kept for addListener.
 */
public class FmController extends ContextEx implements MusicCallback {
    private final byte[] lock = new byte[0];
    private MusicPlugin plugin;
    private boolean playing = false;
    private FmStateEvent stateInfo;
    private FmInfoEvent stationInfo;

    private FmController() {
    }

    public static FmController getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static final FmController instance = new FmController();
    }

    public MusicPlugin getPlugin() {
        synchronized (lock) {
            if (plugin == null) {
                setContext(LauncherAppController.getInstance().getApplication());
                plugin = MusicType.getSavedId() == MusicType.MUSIC_UV_ID ? new FmMusicPlugin() : new MusicControllerType22();
                plugin.start(getContext(), this);
                post(new FmRefreshEvent());
            }
            return plugin;
        }
    }

    public String getName() {
        return getPlugin().getName();
    }

    public String getPackageName() {
        return getPlugin().getPackageName();
    }

    public void next() {
        getPlugin().next();
    }

    public void previous() {
        getPlugin().previous();
    }

    /**
     * Follows the play state the plugin reported last.
     */
    public void playOrPause() {
        if (playing) {
            getPlugin().pause();
        } else {
            getPlugin().play();
        }
    }

    /**
     * Starts the plugin if needed and hands the listener the last state and station at once (an
     * empty list before the first report).
     */
    public void addListener(DataListener listener) {
        getPlugin();
        List<Object> list = new ArrayList<>();
        if (stateInfo != null) {
            list.add(stateInfo);
        }
        if (stationInfo != null) {
            list.add(stationInfo);
        }
        listener.onItemsChanged(list);
    }

    @Override
    public void setLyric(String src, String dst, boolean reflash) {
        stationInfo = new FmInfoEvent(src, dst);
        post(stationInfo);
    }

    /**
     * The plugins report the play state as the first value (as MusicManager reads it).
     */
    @Override
    public void setShuffle(boolean paused, boolean isShuffle) {
        playing = paused;
        stateInfo = new FmStateEvent(playing);
        post(stateInfo);
    }

    // The card shows no album, artist line, progress, cover or state code.
    @Override
    public void setAlbum(String album) {
    }

    @Override
    public void setArtist(String artist) {
    }

    @Override
    public void setProgress(int progress, int duration) {
    }

    @Override
    public void setCover(String url) {
    }

    @Override
    public void setCoverWithFallback(String primaryUrl, String fallbackUrl) {
    }

    @Override
    public void setState(int state) {
    }
}
