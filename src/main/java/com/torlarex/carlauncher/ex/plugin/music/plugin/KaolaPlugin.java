/*
 * Drives a player through the KLClientAPI singleton. start initializes it, attaches the play-state
 * listener and the service connection, and registers with EventBus; destroy detaches them and
 * releases the SDK. Track, cover, progress and play state reach the player through SDK callbacks,
 * and on connecting the current state is read once directly. The connected and progressSeen flags
 * are written by SDK callbacks and read on the EventBus background thread. Together they let
 * countdown ticks poll progress only while connected and before the SDK has reported progress
 * itself.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.content.ComponentName;
import android.content.Context;

import com.kaolafm.sdk.client.ErrorInfo;
import com.kaolafm.sdk.client.IServiceConnection;
import com.kaolafm.sdk.client.KLClientAPI;
import com.kaolafm.sdk.client.Music;
import com.kaolafm.sdk.client.PlayResult;
import com.kaolafm.sdk.client.PlayState;
import com.kaolafm.sdk.client.PlayStateListener;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KaolaPlugin extends MusicPlugin {

    /**
     * True between onServiceConnected and onServiceDisconnected. It gates the polling driven by
     * ticks.
     */
    private boolean connected = false;
    /**
     * Set by each onProgress callback and cleared on every new connection, so polling resumes
     * after a reconnect until progress is reported again.
     */
    private boolean progressSeen = false;

    private final PlayStateListener playListener = new PlayStateListener() {
        @Override
        public void onError(ErrorInfo errorInfo) {
        }

        @Override
        public void onStartPrepare(Music music) {
        }

        @Override
        public void onPlayMusic(Music music) {
            player.setLyric(music.audioName, music.authorName, false);
            player.setCover(music.picUrl);
        }

        @Override
        public void onProgress(Music music, long l) {
            // Position and duration are divided by 1000 with truncation. For example, 90500 and
            // 215000 give setProgress(90, 215).
            player.setProgress((int) (l / 1000), (int) (music.duration / 1000));
            progressSeen = true;
        }

        @Override
        public void onPause(Music music) {
            // Pause and playing map to setShuffle(false or true, true), which is how this plugin
            // reports play state.
            player.setShuffle(false, true);
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onPlaying(Music music) {
            player.setShuffle(true, true);
        }

        @Override
        public void onPlayStateChange(PlayState playState, int i, Music music) {
        }
    };

    private final PlayResult playResult = new PlayResult() {
        @Override
        public void onSuccuss() {
        }

        @Override
        public void onFailure(ErrorInfo errorInfo) {
            // Shown for any failed next or previous request. Success is ignored.
            Notifier.getInstance().showToast("\u4e91\u542c\u8c03\u7528\u5931\u8d25\uff0c\u53ef\u80fd\u662f\u6ca1\u6709\u8fd0\u884c\u5ba2\u6237\u7aef");
        }
    };

    private final IServiceConnection serviceConnection = new IServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName) {
            // Seeds the play state from the SDK on connection instead of waiting for the next
            // onPlaying or onPause callback.
            player.setShuffle(StringUtils.objectEquals(KLClientAPI.getInstance().getPlayState(), PlayState.PLAYING), true);
            Music music = KLClientAPI.getInstance().getCurrentMusicInfo();
            // With no current track, no lyric, cover or progress is pushed; only the play state is
            // set.
            if (music != null) {
                player.setLyric(music.audioName, music.authorName, false);
                player.setCover(music.picUrl);
                player.setProgress((int) (KLClientAPI.getInstance().getProgress() / 1000), (int) (music.duration / 1000));
            }

            connected = true;
            // Cleared so that ticks poll again until this connection's first onProgress arrives.
            progressSeen = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Reports not playing once the service is gone. The last track text and cover are left
            // as they are.
            player.setShuffle(false, true);

            connected = false;
        }
    };

    // Polls progress until the SDK starts reporting it itself
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CountdownTickEvent event) {
        // Ticks that arrive before connection or after a disconnect are ignored, so the SDK is not
        // queried while it is unavailable.
        if (!connected) return;
        if (!progressSeen) {
            Music music = KLClientAPI.getInstance().getCurrentMusicInfo();
            if (music != null) {
                // Uses the same truncating seconds conversion as onProgress.
                player.setProgress((int) (KLClientAPI.getInstance().getProgress() / 1000), (int) (music.duration / 1000));
            }
        }
    }

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void next() {
        // Next and previous pass playResult so that failures show up as a toast. Play and pause
        // take no result callback.
        KLClientAPI.getInstance().playNext(playResult);
    }

    @Override
    public void pause() {
        KLClientAPI.getInstance().pause();
    }

    @Override
    public void play() {
        KLClientAPI.getInstance().play();
    }

    @Override
    public void previous() {
        KLClientAPI.getInstance().playPre(playResult);
    }

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        KLClientAPI.getInstance().init(context, "auto");
        // 设置播放状态监听器
        KLClientAPI.getInstance().setPlayListener(playListener);
        // 设置连接音乐播放服务的回调
        KLClientAPI.getInstance().setServiceConnection(serviceConnection);

        // Registered after the listener and the connection are attached, so tick events only
        // arrive once they are in place.
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroy() {
        // Both callbacks are detached before onDestroy releases the SDK.
        KLClientAPI.getInstance().setServiceConnection(null);
        // 移除播放器状态监听器
        KLClientAPI.getInstance().removePlayListener(playListener);
        // 释放资源
        KLClientAPI.getInstance().onDestroy();

        EventBus.getDefault().unregister(this);
    }

}
