/*
 * Owns the single active music controller plugin, chosen from the saved MusicType, and acts as
 * that plugin's MusicCallback. initController builds the plugin on a ThreadManager task under
 * lock, first pausing and destroying the previous one, and passes this manager to start so the
 * plugin reports back through the set methods. Each set method wraps its value in an event, caches
 * it in a field and hands it to post, so queryLast can replay the latest value of each kind to a
 * late listener. Playback commands go to the controller and are dropped while it is still null.
 */
package com.torlarex.carlauncher.ex.b.j.music;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.torlarex.carlauncher.appmenu.PermissionHelper;
import com.torlarex.carlauncher.common.IntegrityCheck;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.music.event.CoverRefreshEvent;
import com.torlarex.carlauncher.ex.music.event.MusicEventAlbumText;
import com.torlarex.carlauncher.ex.music.event.MusicEventIdle;
import com.torlarex.carlauncher.ex.music.event.MusicEventIndex;
import com.torlarex.carlauncher.ex.music.event.MusicEventStop;
import com.torlarex.carlauncher.ex.music.event.MusicEventText;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.ex.music.event.ProgressInfo;
import com.torlarex.carlauncher.ex.music.event.ShuffleInfo;
import com.torlarex.carlauncher.ex.plugin.music.plugin.QQMusicCarController;
import com.torlarex.carlauncher.ex.plugin.music.plugin.DcMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.FmMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.MusicControllerType22;
import com.torlarex.carlauncher.ex.plugin.music.plugin.MusicControllerType7;
import com.torlarex.carlauncher.ex.plugin.music.plugin.KugouMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.KugouMediaKeyPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.MusicControllerType11;
import com.torlarex.carlauncher.ex.plugin.music.plugin.StubMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.GeenMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.LiZhiMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.NeutronMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.NormalMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.MusicControllerType9;
import com.torlarex.carlauncher.ex.plugin.music.plugin.PowerAmpMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.WecarFlowMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.ViperPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.NeteaseCloudMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.NeteaseCloudMusicLitePlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.NeteaseCloudMusicIotPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.XimalayaPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.KaolaPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.MusicControllerType10;
import com.torlarex.carlauncher.ex.plugin.music.plugin.AppleMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.InCallMusicPlugin;
import com.torlarex.carlauncher.ex.plugin.music.plugin.SyuMusicPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

public class MusicManager extends ContextEx implements MusicCallback {

    /**
     * Last event of each kind, read back by queryLast; each stays null until its setter first
     * runs.
     */
    private MusicRefreshInfo lyricInfo;
    private MusicEventIndex stateInfo;
    private ShuffleInfo shuffleInfo;
    /**
     * Current plugin; assigned only inside initController's locked task and read without the lock
     * by the forwarding methods.
     */
    private MusicPlugin controller;
    private MusicEventAlbumText albumInfo;
    private MusicEventText artistInfo;
    private CoverRefreshEvent songInfo;
    private ProgressInfo progressInfo;
    /**
     * Cover post still waiting out its 200 ms delay; cancelled when a newer cover or a changed
     * lyric pair arrives.
     */
    private ScheduledFuture<?> pendingCoverTask;

    private MusicManager() {

    }

    /**
     * Zero-length array used only as the monitor that serialises initController runs.
     */
    private final byte[] lock = new byte[0];

    public static MusicManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * First flag from the most recent setShuffle call; play skips on it and playOrPause chooses
     * its branch by it.
     */
    private boolean paused = false;

    /**
     * Holder idiom: instance is created when getInstance first touches the holder, and JVM class
     * initialisation makes that happen once even under concurrent first calls.
     */
    private static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        private static MusicManager instance = new MusicManager();
    }

    @Override
    public void setLyric(String src, String des, boolean reflash) {
        // isCloseLrc copies reflash only when the SDATA_MUSIC_CLOSE_LRC preference is on; with it
        // off the event always carries false.
        boolean isCloseLrc = false;
        if (PrefUtils.getBoolean("SDATA_MUSIC_CLOSE_LRC", false)) {
            isCloseLrc = reflash;
        }
        // Posts only when the pair differs from the cached one, with title compared to src and
        // artist to des. Repeating a pair with only reflash changed posts nothing: ("A","B",true)
        // then ("A","B",false) yields one event.
        if (lyricInfo == null || !StringUtils.objectEquals(lyricInfo.getArtist(), des) || !StringUtils.objectEquals(lyricInfo.getTitle(), src)) {
            this.lyricInfo = new MusicRefreshInfo(src, des, reflash, isCloseLrc);
            post(lyricInfo);

            // A new lyric pair drops any cover still inside its 200 ms delay, so that cover is
            // never posted.
            if(pendingCoverTask != null) {
                pendingCoverTask.cancel(true);
                pendingCoverTask = null;
            }
        }

    }

    public void init(Context context) {
        IntegrityCheck.checkIntegrity();
        long s = System.currentTimeMillis();
        // Context must be set before initController, because its background task reads getContext
        // to check notification access and to start the plugin.
        setContext(context);
        initController();
        // Elapsed time covers setContext and submitting initController's task to
        // ThreadManager.execute.
        Logger.log(this, "init time:" + (System.currentTimeMillis() - s));
    }

    public MusicPlugin getController() {
        return controller;
    }

    /**
     * Null, not an empty list, until initController's task has assigned a controller.
     */
    public List<LyricEntry> getMusicList() {
        if (controller != null) {
            return controller.getMusicList();
        }
        return null;
    }

    public String getTitle() {
        // Returns the plugin's getName, or null before a controller exists.
        if (controller != null) {
            return controller.getName();
        }
        return null;
    }

    public void next() {
        Logger.log(this, "next");
        if (controller != null) {
            controller.next();
        }
    }

    public void pause() {
        // Forwarded whatever the paused flag holds; the flag is only logged here.
        Logger.log(this, "pause:" + paused);
        if (controller != null) {
            controller.pause();
        }
    }

    public void play() {
        Logger.log(this, "play");
        // Skipped while the last setShuffle reported paused as true, so a play request then does
        // nothing.
        if (controller != null && !paused) {
            controller.play();
        }
    }

    public void playOrPause() {
        Logger.log(this, "playOrPause:" + paused);
        if (controller != null) {
            // Branches on the flag from the last setShuffle: true calls controller.pause, false
            // calls controller.play.
            if (paused) {
                controller.pause();
            } else {
                controller.play();
            }
        }
        IntegrityCheck.checkIntegrity();
    }

    public void previous() {
        Logger.log(this, "pre");
        if (controller != null) {
            controller.previous();
        }
    }

    /**
     * Replaces the controller with the one for the saved MusicType; call again after saving a new
     * type.
     */
    public void initController() {
        ThreadManager.getInstance().execute(() -> {
            // Serialises overlapping runs, so one plugin is paused and destroyed before the next
            // is assigned and started.
            synchronized (lock) {
                if (controller != null) {
                    controller.pause();
                    controller.destroy();
                }
                MusicType type = MusicType.getCurrent();
                // Types that need notification access fall back to the default player when it is unavailable
                if (type.needsNotice()) {
                    // API level 19 is Android 4.4. Below it, or without notification-listener
                    // access, the type falls back to id 667, and saving that id keeps the fallback
                    // for later runs.
                    if (Build.VERSION.SDK_INT < 19 || !PermissionHelper.isNotificationListenerEnabled(getContext())) {
                        type = MusicType.fromId(667);
                        MusicType.save(type);
                    }
                }

                // Maps the id to its plugin. Ids with no case, and 667 itself, get DcMusicPlugin,
                // so every path leaves controller non-null before start. The three named constants
                // resolve to 31, 668 and 669.
                switch (type.getId()) {
                    case 6:
                        controller = new QQMusicCarController();
                        break;
                    case 7:
                        controller = new MusicControllerType7();
                        break;
                    case 9:
                        controller = new MusicControllerType9();
                        break;
                    case 10:
                        controller = new MusicControllerType10();
                        break;
                    case 11:
                        controller = new MusicControllerType11();
                        break;
                    case 12:
                        controller = new KugouMusicPlugin();
                        break;
                    case 13:
                        controller = new PowerAmpMusicPlugin();
                        break;
                    case 14:
                        controller = new NeutronMusicPlugin();
                        break;
                    case 15:
                        controller = new NeteaseCloudMusicPlugin();
                        break;
                    case 16:
                        controller = new KugouMediaKeyPlugin();
                        break;
                    case 17:
                        controller = new ViperPlugin();
                        break;
                    case 18:
                        controller = new InCallMusicPlugin();
                        break;
                    case 20:
                        controller = new WecarFlowMusicPlugin();
                        break;
                    case 21:
                        controller = new FmMusicPlugin();
                        break;
                    case 22:
                        controller = new MusicControllerType22();
                        break;
                    case 23:
                        controller = new AppleMusicPlugin();
                        break;
                    case 24:
                        controller = new XimalayaPlugin();
                        break;
                    case 25:
                        controller = new NeteaseCloudMusicLitePlugin();
                        break;
                    case MusicType.MUSIC_NETEASE_CLOUD_MUSIC_CAR_ID_IOT:
                        controller = new NeteaseCloudMusicIotPlugin();
                        break;
                    case 26:
                        controller = new SyuMusicPlugin();
                        break;
                    case 30:
                        controller = new StubMusicPlugin();
                        break;
                    case 40:
                        controller = new LiZhiMusicPlugin();
                        break;
                    case 41:
                        controller = new KaolaPlugin();
                        break;
                    case MusicType.MUSIC_FOLLOW_ID:
                        controller = new GeenMusicPlugin();
                        break;
                    case MusicType.MUSIC_NORMAL_ID:
                        controller = new NormalMusicPlugin();
                        break;
                    case 667:
                    default:
                        controller = new DcMusicPlugin();
                        break;
                }
                // Passing this makes the manager the callback the plugin reports through.
                controller.start(getContext(), this);
                String protocol = String.valueOf(controller);
                Logger.log(MusicManager.class, "protocl:" + protocol);
                // Posted in this order after every switch, once the new plugin has started.
                post(new MusicEventStop());
                post(new MusicEventIdle());
            }
        });

    }

    @Override
    public void setAlbum(String album) {
        this.albumInfo = new MusicEventAlbumText(album);
        post(albumInfo);
    }

    public String getPackageName() {
        if (controller != null) {
            return controller.getPackageName();
        }
        return null;
    }

    @Override
    public void setProgress(int progress, int duration) {
        // Clamps progress to duration: (250, 200) posts 200/200. Only this upper bound is applied;
        // other values pass unchanged.
        if (progress > duration) {
            progress = duration;
        }
        this.progressInfo = new ProgressInfo(progress, duration);
        post(progressInfo);
    }

    @Override
    public void setShuffle(boolean paused, boolean isShuffle) {
        // Stores the paused flag that play and playOrPause consult.
        this.paused = paused;
        this.shuffleInfo = new ShuffleInfo(paused, isShuffle);
        post(shuffleInfo);
    }

    @Override
    public void setArtist(String artist) {
        this.artistInfo = new MusicEventText(artist);
        post(artistInfo);
    }

    @Override
    public void setCover(String url) {
        // Delegates with no fallback, so the resulting cover type is 2 or 1.
        setCoverWithFallback(url, null);
    }

    @Override
    public void setCoverWithFallback(String primaryUrl, String fallbackUrl) {
        // Cancelling the previous task means only the last of several calls within 200 ms gets
        // posted; cancel(true) may also interrupt a task that has already started.
        if (pendingCoverTask != null) {
            pendingCoverTask.cancel(true);
            pendingCoverTask = null;
        }
        // Cover updates are delayed so that rapid successive changes collapse into one
        pendingCoverTask = ThreadManager.getInstance().schedule(() -> {
            // Cover type is 2 when primaryUrl is non-empty, 3 when only fallbackUrl is, and 1 when
            // neither is. Example: (null, "x") gives 3, ("a", "x") gives 2.
            int coverType = StringUtils.isNotEmpty(primaryUrl) ? 2
                    : (StringUtils.isNotEmpty(fallbackUrl) ? 3 : 1);
            songInfo = new CoverRefreshEvent(primaryUrl, fallbackUrl, coverType);
            post(songInfo);
        }, 200L);
    }

    @Override
    public void setState(int state) {
        // Posts on every call, even when the state matches the last one, unlike setLyric.
        stateInfo = new MusicEventIndex(state);
        post(stateInfo);
    }

    /**
     * Replays cached events to one listener in a fixed order: state, artist, album, shuffle,
     * lyric, progress, cover. Kinds never set are left out, so before any callback the list is
     * empty. A null listener throws NullPointerException at the final call.
     */
    public void queryLast(DataListener listener) {
        Logger.log(this, "requestLast:" + listener);
        List<Object> list = new ArrayList<>();
        if (stateInfo != null) {
            list.add(stateInfo);
        }
        if (artistInfo != null) {
            list.add(artistInfo);
        }
        if (albumInfo != null) {
            list.add(albumInfo);
        }
        if (shuffleInfo != null) {
            list.add(shuffleInfo);
        }
        if (lyricInfo != null) {
            list.add(lyricInfo);
        }
        if (progressInfo != null) {
            list.add(progressInfo);
        }
        if (songInfo != null) {
            list.add(songInfo);
        }
        listener.onItemsChanged(list);
    }

    public void sendCommand(int command, String target, String cmd) {
        Logger.log(this, "pause:" + paused);
        // Passes the three arguments to the plugin's playTrack unchanged; dropped when no
        // controller exists yet.
        if (controller != null) {
            controller.playTrack(command, target, cmd);
        }
    }

    /**
     * Exact match against a fixed list of package names, independent of which controller is
     * active; any name not listed returns false.
     */
    public static boolean isMusicApp(String pkg) {
        return StringUtils.objectEquals(pkg, "com.tencent.qqmusiccar")
                || StringUtils.objectEquals(pkg, "com.incall.apps.music")
                || StringUtils.objectEquals(pkg, "com.torlarex.dudu.music2")
                || StringUtils.objectEquals(pkg, "com.ijidou.music")
                || StringUtils.objectEquals(pkg, "com.kugou.android.auto")
                || StringUtils.objectEquals(pkg, "com.kugou.android")
                || StringUtils.objectEquals(pkg, "cn.kuwo.kwmusiccar")
                || StringUtils.objectEquals(pkg, "com.netease.cloudmusic.iot")
                || StringUtils.objectEquals(pkg, "com.yuanwofei.music")
                || StringUtils.objectEquals(pkg, "com.neutroncode.mp")
                || StringUtils.objectEquals(pkg, "com.nwd.android.music.ui")
                || StringUtils.objectEquals(pkg, "com.maxmpz.audioplayer")
                || StringUtils.objectEquals(pkg, "com.kugou.viper")
                || StringUtils.objectEquals(pkg, "com.netease.cloudmusic")
                || StringUtils.objectEquals(pkg, "com.tencent.wecarflow")
                || StringUtils.objectEquals(pkg, "com.torlarex.dudu.fm2")
                || StringUtils.objectEquals(pkg, "com.torlarex.dudu.fm")
                || StringUtils.objectEquals(pkg, "com.acloud.stub.localmusic")
                || StringUtils.objectEquals(pkg, "com.apple.android.music")
                || StringUtils.objectEquals(pkg, "cn.kuwo.player")
                || StringUtils.objectEquals(pkg, "com.ximalaya.ting.android.car")
                || StringUtils.objectEquals(pkg, "com.netease.cloudmusic.lite")
                || StringUtils.objectEquals(pkg, "com.syu.music")
                || StringUtils.objectEquals(pkg, "com.lizhi.smartlife.lzbk.car")
                || StringUtils.objectEquals(pkg, "com.edog.car");

    }
}
