/*
 * Connects to a music app's bridge service through a DuduBridgeClient that encodes and decodes
 * messages as JSON with Gson. Notices pushed by the service (play state, track info, cover,
 * lyrics, progress, waveform RMS) are copied into the player callback and the LyricController.
 * Commands and track selection go back through synchronous bridgeClient.action calls. start has to
 * run first: it creates lyricController, registers with EventBus and binds, and each
 * AdCodeRequestEvent then rebinds with a fresh client. The fields playing, title, artist, duration
 * and progress are shared by the notice handler and the command methods.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.GsonUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.b.j.music.LyricController;
import com.torlarex.carlauncher.ex.b.j.music.LyricEntry;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;
import com.torlarex.carlauncher.view.activity.downloadManager.SignatureGuard;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeenMusicPlugin extends MusicPlugin {

    /**
     * Volatile so that a client swapped in by bindBridge on an EventBus background thread is seen
     * by command methods running on other threads.
     */
    private volatile DuduBridgeClient bridgeClient;

    private LyricController lyricController;
    /**
     * Last play state reported by S2CMusicState; pause() checks it, and onUnBind resets it to
     * false.
     */
    private boolean playing = false;
    private int duration, progress;
    /**
     * Title and artist of the current track; cover and lyric notices are applied only when they
     * carry the same pair, so late notices for an earlier track are ignored.
     */
    private String title, artist;

    @Override
    public String getPackageName() {
        // If AppManager finds no app for the first package, the second package name is returned
        // instead; bindBridge uses this result as the bind target.
        if (AppManager.getInstance().findApp("com.yuanwofei.music") == null) {
            return "com.yuanwofei.greenmusic";
        }
        return "com.yuanwofei.music";
    }

    @Override
    public String getName() {
        return "绿乐";
    }

    /**
     * Runs on an EventBus background thread, and each event replaces the current client with a new
     * one.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        bindBridge();
    }

    /**
     * Synchronized so that two concurrent rebinds cannot both read the same oldClient, which would
     * leave one binding never unbound.
     */
    private synchronized void bindBridge() {
        // Unbinds the old client before the new one binds so that only one bridge binding is live
        // at a time.
        DuduBridgeClient oldClient = bridgeClient;
        // The anonymous subclass supplies the Gson codec and the notice handling; the service
        // class name is fixed, and the package comes from getPackageName.
        DuduBridgeClient client = new DuduBridgeClient(context, getPackageName(), "com.yuanwofei.music.service.GeenMusicDuduPlayerService") {
            @Override
            public BaseWarp decodeJson(short cmd, String json) {
                // DcWarpConvert picks the concrete BaseWarp type from cmd and hands the actual
                // parsing to Gson through the FromJsonInterface.
                return DcWarpConvert.decodeJson(cmd, json, new FromJsonInterface() {
                    @Override
                    public <T extends BaseWarp> T fromJson(String json, Class<T> valueType) {
                        return GsonUtils.getGson().fromJson(json, valueType);
                    }
                });
            }

            @Override
            public String encodedJson(BaseWarp warp) {
                return GsonUtils.getGson().toJson(warp);
            }

            @Override
            public BaseWarp handleNotice(BaseWarp warp) {
                // Every notice is logged as JSON before it is dispatched on its type.
                Logger.log(GeenMusicPlugin.this, GsonUtils.getGson().toJson(warp));
                if (warp instanceof S2CMusicState) {
                    // The player is updated only when the flag actually changes, so repeated
                    // identical state notices cause no calls.
                    if (playing != ((S2CMusicState) warp).isRun()) {
                        playing = ((S2CMusicState) warp).isRun();
                        player.setShuffle(playing, true);
                    }
                } else if (warp instanceof S2CMusicInfo) {
                    S2CMusicInfo musicInfo = (S2CMusicInfo) warp;
                    // A new track resets the display: it stores title and artist, sets progress to
                    // 0 of the new total, and clears lyrics so the previous track's lines
                    // disappear.
                    title = musicInfo.getTitle();
                    artist = musicInfo.getZuozhe();
                    player.setLyric(title, artist, true);
                    duration = musicInfo.getTotal();
                    player.setProgress(0, duration);
                    lyricController.clear();
                } else if (warp instanceof S2CMusicCover) {
                    S2CMusicCover musicCover = (S2CMusicCover) warp;
                    // A message starting with "http" goes in the first (URL) slot; anything else
                    // goes in the second slot, the one LiZhiMusicPlugin fills with Base64 bitmap
                    // data.
                    if (StringUtils.objectEquals(musicCover.getTitle(), title) && StringUtils.objectEquals(musicCover.getZuozhe(), artist) && StringUtils.isNotEmpty(musicCover.getMsg())) {
                        if (musicCover.getMsg().startsWith("http")) {
                            player.setCoverWithFallback(musicCover.getMsg(), null);
                        } else {
                            player.setCoverWithFallback(null, musicCover.getMsg());
                        }
                    }
                } else if (warp instanceof S2CMusicLrc) {
                    S2CMusicLrc musicLrc = (S2CMusicLrc) warp;
                    // Lyrics start scrolling only for the current title and artist pair, and only
                    // when the text is non-empty.
                    if (StringUtils.objectEquals(musicLrc.getTitle(), title) && StringUtils.objectEquals(musicLrc.getZuozhe(), artist) && StringUtils.isNotEmpty(musicLrc.getLrc())) {
                        lyricController.startScrolling(musicLrc.getLrc());
                    }
                } else if (warp instanceof S2CMusicProgress) {
                    S2CMusicProgress musicProgress = (S2CMusicProgress) warp;
                    progress = musicProgress.getProgress();
                    duration = musicProgress.getTotal();
                    player.setProgress(progress, duration);
                    lyricController.highlightAt(progress + 250);
                } else if (warp instanceof S2CMusicWaveFormData) {
                    S2CMusicWaveFormData waveFormData = (S2CMusicWaveFormData) warp;
                    // The waveform's RMS value is passed on through player.setState.
                    player.setState(waveFormData.getRms());
                }
                return null;
            }

            @Override
            public void onUnBind() {
                // Losing the binding marks playback as stopped and pushes that to the player.
                playing = false;
                player.setShuffle(playing, true);
            }
        };
        // The new client is published before tryBind, so commands are routed to it even while it
        // is still binding.
        bridgeClient = client;
        if (oldClient != null) {
            oldClient.unBind();
        }
        client.setDebug(true);
        client.tryBind();
    }

    @Override
    public List<LyricEntry> getMusicList() {
        try {
            // A response that is not a ResMusicList returns null, the same as a bridge failure. An
            // empty music list gives an empty list. Entries are copied into LyricEntry objects in
            // service order.
            BaseWarp res = bridgeClient.action(new C2SGetMusicList());
            if (res instanceof ResMusicList) {
                List<LyricEntry> results = new ArrayList<>();
                for (ResMusicList.Music music : ((ResMusicList) res).getMusics()) {
                    LyricEntry entry = new LyricEntry();
                    entry.setTime(music.getI());
                    entry.setLyric(music.getT());
                    entry.setTranslation(music.getA());
                    results.add(entry);
                }
                return results;
            }
        } catch (DuduBridgeRunException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void next() {
        try {
            // Sends command code 101; a bridge failure is printed and swallowed, and no local
            // state changes.
            bridgeClient.action(new C2SMusicCmd().setMusicCmd(101));
        } catch (DuduBridgeRunException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        // Does nothing unless the local flag says playing. The flag and the player are set to
        // stopped even when the send throws.
        if (playing) {
            try {
                bridgeClient.action(new C2SMusicCmd().setMusicCmd(103));
            } catch (DuduBridgeRunException e) {
                e.printStackTrace();
            }
            player.setShuffle(false, true);
            playing = false;
        }
    }

    @Override
    public void play() {
        try {
            // Does not set playing itself; the flag changes only when an S2CMusicState notice
            // arrives.
            bridgeClient.action(new C2SMusicCmd().setMusicCmd(102));
        } catch (DuduBridgeRunException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void previous() {
        try {
            bridgeClient.action(new C2SMusicCmd().setMusicCmd(100));
        } catch (DuduBridgeRunException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        // The null check covers destroy being called before start or called twice.
        if (bridgeClient != null) {
            bridgeClient.unBind();
            bridgeClient = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        // The signature check runs before the bridge is bound.
        SignatureGuard.verifySignature();
        // lyricController has to exist before bindBridge, because notice handling calls it as soon
        // as the service is bound.
        lyricController = new LyricController(player);
        EventBus.getDefault().register(this);
        bindBridge();
    }

    @Override
    public void playTrack(int idx, String name, String artist) {
        try {
            // Sends the index together with the title and artist of the track to play.
            bridgeClient.action(new C2SPlayMusic().setIndex(idx).setTitle(name).setZuozhe(artist));
        } catch (DuduBridgeRunException e) {
            e.printStackTrace();
        }
    }
}
