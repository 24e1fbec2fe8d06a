/*
 * Connects the launcher's music widget to the DC Player app and relays state in both directions.
 * bindOrRefresh picks a channel from the installed app's flags: an AIDL controller service, whose
 * callback pushes song, lyric, progress, cover and level updates, or a DuduBridgeClient, whose
 * handleNotice decodes the same kinds of notices from JSON. Both paths write the shared title,
 * artist, total, progress and playing fields and forward them to player and progressTicker.
 * Commands go through the bridge whenever bridgeClient is set, and otherwise through runWhenBound
 * on a worker thread. start must run first, since it creates progressTicker and makes the first
 * bind.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.torlarex.carlauncher.common.RemoteRunnable;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.appinfo.AppInfo;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.b.j.music.LyricController;
import com.torlarex.carlauncher.ex.b.j.music.LyricEntry;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;
import com.torlarex.carlauncher.view.activity.downloadManager.SignatureGuard;
import com.torlarex.carlauncher.view.popup.AntiTamper;
import com.torlarex.dudu.commonBridge.warp.BaseWarp;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeClient;
import com.torlarex.dudu.commonBridge.warp.DuduBridgeRunException;
import com.torlarex.dudu.commonBridge.warp.FromJsonInterface;
import com.torlarex.dudu.commonBridge.warp.dcmusic.DcWarpConvert;
import com.torlarex.dudu.commonBridge.warp.dcmusic.c2s.C2SGetMusicList;
import com.torlarex.dudu.commonBridge.warp.dcmusic.c2s.C2SMusicCmd;
import com.torlarex.dudu.commonBridge.warp.dcmusic.c2s.C2SPlayMusic;
import com.torlarex.dudu.commonBridge.warp.dcmusic.c2s.ResMusicList;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicCover;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicInfo;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicLrc;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicProgress;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicState;
import com.torlarex.dudu.commonBridge.warp.dcmusic.s2c.S2CMusicWaveFormData;

import aidl.remote.service.music.DcMusicCallback;
import aidl.remote.service.music.DcMusicService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DcMusicPlugin extends MusicPlugin {
    private int progress;
    private int total;
    private String title;
    private String artist;
    private DcMusicService service;
    /**
     * Created in start. Every song change clears it, lyric text starts it scrolling, and each
     * position update moves its highlight.
     */
    private LyricController progressTicker;
    private DuduBridgeClient bridgeClient;

    /**
     * Receives pushes from the AIDL service once onServiceConnected registers it. Lyric and cover
     * pushes apply only when their title and artist equal the song last announced, so late data
     * for an earlier track is dropped.
     */
    private final DcMusicCallback callback = new DcMusicCallback.DcMusicCallbackStub() {
        @Override
        public void onSongInfo(String title, String artist, int total) {
            DcMusicPlugin.this.title = title;
            DcMusicPlugin.this.artist = artist;
            DcMusicPlugin.this.player.setLyric(DcMusicPlugin.this.title, DcMusicPlugin.this.artist, true);
            DcMusicPlugin.this.total = total;
            // A new song restarts progress at 0 of its total, and the old lyrics are cleared until
            // lyric text for this song arrives.
            DcMusicPlugin.this.player.setProgress(0, DcMusicPlugin.this.total);
            progressTicker.clear();
        }

        @Override
        public void onLyric(String title, String artist, String lyric) {
            if (StringUtils.objectEquals(title, DcMusicPlugin.this.title) && StringUtils.objectEquals(artist, DcMusicPlugin.this.artist) && StringUtils.isNotEmpty(lyric)) {
                progressTicker.startScrolling(lyric);
            }
        }

        @Override
        public void onProgress(int current, int total) {
            DcMusicPlugin.this.progress = current;
            DcMusicPlugin.this.total = total;
            DcMusicPlugin.this.player.setProgress(DcMusicPlugin.this.progress, DcMusicPlugin.this.total);
            // Highlights the lyric 250 past the reported position, in the same units as progress;
            // for example, current 61000 highlights at 61250.
            progressTicker.highlightAt(DcMusicPlugin.this.progress + 250);
        }

        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            DcMusicPlugin.this.playing = isPlaying;
            // The play flag goes to player.setShuffle with true as the second argument, as on the
            // bridge path; the FM plugin passes false.
            DcMusicPlugin.this.player.setShuffle(DcMusicPlugin.this.playing, true);
        }

        @Override
        public void onTimeChanged(int time) {
            DcMusicPlugin.this.progress = time;
            // The check compares time with total before scaling, and both are then multiplied by
            // 1000. For example, time 30 with total 200 gives setProgress(30000, 200000) and a
            // highlight at 30250. A time beyond total updates the progress field but nothing else.
            if (DcMusicPlugin.this.progress <= DcMusicPlugin.this.total) {
                DcMusicPlugin.this.player.setProgress(DcMusicPlugin.this.progress * 1000, DcMusicPlugin.this.total * 1000);
                progressTicker.highlightAt(DcMusicPlugin.this.progress * 1000 + 250);
            }
        }

        @Override
        public void onCover(String title, String artist, String micro) {
            if (StringUtils.objectEquals(title, DcMusicPlugin.this.title) && StringUtils.objectEquals(artist, DcMusicPlugin.this.artist)) {
                // A value starting with "http" goes as the first argument of setCoverWithFallback;
                // anything else goes as the second.
                if (micro.startsWith("http")) {
                    DcMusicPlugin.this.player.setCoverWithFallback(micro, null);
                } else {
                    DcMusicPlugin.this.player.setCoverWithFallback(null, micro);
                }
            }
        }

        @Override
        public void onWaveForm(byte[] bytes, int rms, int peak) {
            // This path feeds peak into setState, while the bridge path feeds rms; the byte array
            // is not read.
            DcMusicPlugin.this.player.setState(peak);
        }
    };

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            service = DcMusicService.DcMusicServiceStub.asInterface(iBinder);
            try {
                service.registerCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
                // If registration fails, the binding is dropped and service is nulled, so the next
                // bindOrRefresh or runWhenBound binds afresh instead of keeping a service that
                // never got the callback.
                try {
                    context.unbindService(this);
                } catch (Exception e1) {
                }
                service = null;
            }
            AntiTamper.check();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the callback can throw on a dead binder. The exception is only logged, and
            // the state below is still reset, so playing reads false until a service reports
            // again.
            try {
                if (service != null) {
                    service.registerCallback(null);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            service = null;
            playing = false;
            player.setShuffle(false, true);
        }
    };

    private boolean playing = false;

    /**
     * Each AdCodeRequestEvent, delivered off the main thread, re-runs bindOrRefresh, which
     * restores a dead or missing channel.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        bindOrRefresh();
    }

    /**
     * Binds by explicit component with BIND_AUTO_CREATE. The result arrives later through
     * connection, and a thrown exception is only logged, leaving service null.
     */
    private void bindService() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.torlarex.dudu.music2", "com.torlarex.dudu.music2.service.ControllerService"));
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindOrRefresh() {
        AppInfo appInfo = AppManager.getInstance().findApp("com.torlarex.dudu.music2");
        // When the app is not found, nothing happens and neither channel is set up.
        if (appInfo != null) {
            // Older player versions are driven through the AIDL controller service, newer ones through the bridge
            if (appInfo.flags < 1002000) {
                // Dropping the bridge client matters because every command method prefers the
                // bridge whenever bridgeClient is non-null. For example, flags 1001999 takes this
                // branch and 1002000 takes the bridge.
                if (bridgeClient != null) {
                    bridgeClient.unBind();
                    bridgeClient = null;
                }
                try {
                    // A service whose binder no longer answers pingBinder is unbound and cleared,
                    // so the check below binds a fresh one; a live service is kept.
                    if (service != null && !service.asBinder().pingBinder()) {
                        context.unbindService(connection);
                        service = null;
                    }
                } catch (Exception ignored) { }
                if (AppManager.getInstance().hasApp("com.torlarex.dudu.music2")) {
                    if (service == null) {
                        bindService();
                    }
                }
            } else {
                // The client is built once and reused, while tryBind runs on every call, including
                // each refresh event.
                if (bridgeClient == null) {
                    bridgeClient = new DuduBridgeClient(context, "com.torlarex.dudu.music2", "com.torlarex.dudu.music2.service.DuduBridgeService") {
                        @Override
                        public BaseWarp decodeJson(short cmd, String body) {
                            // Decoding picks the message type by cmd through DcWarpConvert, with
                            // Gson doing the JSON work; outgoing messages are plain Gson JSON.
                            return DcWarpConvert.decodeJson(cmd, body, new FromJsonInterface() {
                                @Override
                                public <T extends BaseWarp> T fromJson(String json, Class<T> cls) {
                                    return GsonUtils.getGson().fromJson(json, cls);
                                }
                            });
                        }
                        @Override
                        public String encodedJson(BaseWarp msg) {
                            return GsonUtils.getGson().toJson(msg);
                        }
                        @Override
                        public BaseWarp handleNotice(BaseWarp msg) {
                            // Every notice returns null as its reply. The play flag is forwarded
                            // only when it differs from the stored one.
                            if (msg instanceof S2CMusicState) {
                                if (playing != ((S2CMusicState) msg).isRun()) {
                                    playing = ((S2CMusicState) msg).isRun();
                                    player.setShuffle(playing, true);
                                }
                            } else if (msg instanceof S2CMusicInfo) {
                                S2CMusicInfo music = (S2CMusicInfo) msg;
                                title = music.getTitle();
                                artist = music.getZuozhe();
                                player.setLyric(title, artist, true);
                                total = music.getTotal();
                                player.setProgress(0, total);
                                progressTicker.clear();
                            } else if (msg instanceof S2CMusicCover) {
                                S2CMusicCover cover = (S2CMusicCover) msg;
                                // Cover and lyric notices apply only when they match the current
                                // title and artist and carry non-empty text.
                                if (StringUtils.objectEquals(cover.getTitle(), title) && StringUtils.objectEquals(cover.getZuozhe(), artist) && StringUtils.isNotEmpty(cover.getMsg())) {
                                    if (cover.getMsg().startsWith("http")) {
                                        player.setCoverWithFallback(cover.getMsg(), null);
                                    } else {
                                        player.setCoverWithFallback(null, cover.getMsg());
                                    }
                                }
                            } else if (msg instanceof S2CMusicLrc) {
                                S2CMusicLrc lrc = (S2CMusicLrc) msg;
                                if (StringUtils.objectEquals(lrc.getTitle(), title) && StringUtils.objectEquals(lrc.getZuozhe(), artist) && StringUtils.isNotEmpty(lrc.getLrc())) {
                                    progressTicker.startScrolling(lrc.getLrc());
                                }
                            } else if (msg instanceof S2CMusicProgress) {
                                S2CMusicProgress progressMsg = (S2CMusicProgress) msg;
                                progress = progressMsg.getProgress();
                                total = progressMsg.getTotal();
                                player.setProgress(progress, total);
                                progressTicker.highlightAt(progress + 250);
                            } else if (msg instanceof S2CMusicWaveFormData) {
                                S2CMusicWaveFormData waveForm = (S2CMusicWaveFormData) msg;
                                player.setState(waveForm.getRms());
                            }
                            return null;
                        }
                        @Override
                        public void onUnBind() {
                            // Losing the bridge resets the play flag so player is told playback
                            // stopped.
                            playing = false;
                            player.setShuffle(playing, true);
                        }
                    };
                }
                bridgeClient.tryBind();
            }
        }
    }

    @Override
    public List<LyricEntry> getMusicList() {
        if (bridgeClient != null) {
            try {
                BaseWarp warp = bridgeClient.action(new C2SGetMusicList());
                if (warp instanceof ResMusicList) {
                    List<ResMusicList.Music> music = ((ResMusicList) warp).getMusics();
                    List<LyricEntry> lyricEntries = new ArrayList<>();
                    for (ResMusicList.Music m : music) {
                        LyricEntry simpleLyricEntry = new LyricEntry();
                        simpleLyricEntry.setTime(m.getI());
                        simpleLyricEntry.setLyric(m.getT());
                        simpleLyricEntry.setTranslation(m.getA());
                        lyricEntries.add(simpleLyricEntry);
                    }
                    return lyricEntries;
                }
            } catch (DuduBridgeRunException e1) {
                e1.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void next() {
        // With a bridge, the command is sent on the calling thread and failures are only logged.
        // Otherwise the call is queued through runWhenBound.
        if (bridgeClient != null) {
            try {
                bridgeClient.action(new C2SMusicCmd().setMusicCmd(101));
            } catch (DuduBridgeRunException e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(() -> {
                // The field is copied once so a disconnect on another thread cannot null it
                // between the check and the call; a null copy triggers a rebind instead.
                DcMusicService service = this.service;
                if (service != null) {
                    service.next();
                } else {
                    bindOrRefresh();
                }
            });
        }
    }

    @Override
    public void previous() {
        // This acts whether playing or paused; the play state is left to the player's updates.
        if (bridgeClient != null) {
            try {
                bridgeClient.action(new C2SMusicCmd().setMusicCmd(103));
            } catch (DuduBridgeRunException e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(() -> {
                DcMusicService service = this.service;
                if (service != null) {
                    service.previous();
                } else {
                    bindOrRefresh();
                }
            });
        }
    }

    @Override
    public void play() {
        if (bridgeClient != null) {
            try {
                bridgeClient.action(new C2SMusicCmd().setMusicCmd(102));
            } catch (DuduBridgeRunException e) {
                e.printStackTrace();
            }
        } else {
            runWhenBound(() -> {
                DcMusicService service = this.service;
                if (service != null) {
                    service.play();
                } else {
                    bindOrRefresh();
                }
            });
        }
    }

    @Override
    public void pause() {
        if (bridgeClient != null) {
            try {
                bridgeClient.action(new C2SMusicCmd().setMusicCmd(100));
            } catch (DuduBridgeRunException e) {
                e.printStackTrace();
            }
        } else {
            // On the AIDL path, pause is carried out by service.stop().
            runWhenBound(() -> {
                DcMusicService service = this.service;
                if (service != null) {
                    service.stop();
                } else {
                    bindOrRefresh();
                }
            });
        }
    }

    /**
     * Runs on ThreadManager's pool. A live binder runs the runnable and returns. A null or dead
     * service, or any exception from the ping or the runnable, unbinds, clears service and calls
     * bindOrRefresh. The runnable is not run again after that rebind, so the command is dropped.
     */
    private void runWhenBound(RemoteRunnable runnable) {
        ThreadManager.getInstance().execute(() -> {
            try {
                if (service != null && service.asBinder().pingBinder()) {
                    runnable.run();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
            service = null;
            bindOrRefresh();
        });
    }

    @Override
    public void destroy() {
        // Each teardown step ignores failures, so destroy works whether or not either channel was
        // ever bound.
        try {
            context.unbindService(connection);
        } catch (Exception ignored) {
        }
        try {
            if (bridgeClient != null) {
                bridgeClient.unBind();
                bridgeClient = null;
            }
        } catch (Exception ignored) {
        }
        // Unregistering stops later AdCodeRequestEvents from binding again after teardown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        SignatureGuard.verifySignature();
        // Built before registering and binding, because the callbacks and notices those set off
        // call into progressTicker.
        progressTicker = new LyricController(player);
        EventBus.getDefault().register(this);
        bindOrRefresh();
    }

    @Override
    public void playTrack(int index, String title, String artist) {
        // Only the bridge supports choosing a track; with the AIDL channel this call does nothing.
        if (bridgeClient != null) {
            try {
                bridgeClient.action(new C2SPlayMusic().setIndex(index).setTitle(title).setZuozhe(artist));
            } catch (DuduBridgeRunException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getPackageName() {
        return "com.torlarex.dudu.music2";
    }

    @Override
    public String getName() {
        return "DC Player";
    }

}
