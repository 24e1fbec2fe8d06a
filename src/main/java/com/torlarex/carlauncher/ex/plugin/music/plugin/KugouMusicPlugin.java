/*
 * Controls one music app in one of two modes chosen by the stored boolean SDATA_KUGOU_USE_PLUGIN.
 * When it is true, the class works like the widget scraper: commands go out as broadcasts, and
 * each countdown tick reads progress and title from a home-screen widget view. When it is false,
 * an AdCodeRequestEvent binds a remote service (b_2). In that mode a callback (a_2) receives
 * progress and track updates, commands go out as named actions through g, and each tick polls the
 * playing state. LyricController is reloaded per track, highlighted on each progress update and
 * scrolled on NamePair events.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kugou.auto.proxy.KgMusic;
import com.kugou.auto.proxy.a_2;
import com.kugou.auto.proxy.b_2;
import com.kugou.auto.proxy.result.BooleanResult;
import com.kugou.auto.proxy.result.KgMusicResult;
import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.b.j.music.CoverLoader;
import com.torlarex.carlauncher.ex.b.j.music.LyricController;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;
import com.torlarex.carlauncher.ex.widget.WidgetHostManager;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.setting.model2.NamePair;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.service.module.SignatureGuard;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.event.KugouUsePluginChangeEvent;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;
import com.torlarex.carlauncher.view.popup.AntiTamper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KugouMusicPlugin extends MusicPlugin {
    /**
     * Non-null only between a successful onServiceConnected and a disconnect or failure. Methods
     * that run on other threads copy it to a local before use.
     */
    private b_2 autoSdkService;
    /**
     * Created in start; every handler and callback that uses it assumes start has already run.
     */
    private LyricController lyricController;
    /**
     * Shared by both modes: the service path stores title and artist separately, while the widget
     * path stores the whole widget text in currentTitle.
     */
    private String currentTitle, currentArtist;
    private int lastProgress, idleTicks = 0;
    private boolean playing = false;
    private AppWidgetHostView desktopView;

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    /**
     * Background thread. Only switching the flag on does anything: it drops any service binding
     * and loads the widget. Switching it off leaves binding to the next AdCodeRequestEvent.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(KugouUsePluginChangeEvent stateEvent) {
        if (PrefUtils.getBoolean("SDATA_KUGOU_USE_PLUGIN", false)) {
            if (autoSdkService != null) {
                context.unbindService(serviceConnection);
                autoSdkService = null;
            }
            loadDesktopWidget();
        }
    }

    /**
     * Receives service events by name. Any exception while reading a bundle is logged and the
     * event is dropped.
     */
    private final a_2 playerCallback = new a_2.a_3() {
        @Override
        public void a(String str, Bundle bundle) {
            if (bundle != null) {
                try {
                    // The bundle must know the class loader that holds KgMusic before its
                    // Parcelable extras can be read.
                    bundle.setClassLoader(KgMusic.class.getClassLoader());
                    if ("PLAY_PROGRESS_UPDATE".equals(str)) {
                        player.setProgress((int) bundle.getLong("PLAY_POSITION"), (int) bundle.getLong("PLAY_DURATION"));
                        // The lyric highlight is asked for 500 units ahead of the reported
                        // position.
                        lyricController.highlightAt(bundle.getLong("PLAY_POSITION") + 500);
                    } else if ("PLAY_MUSIC_UPDATE".equals(str)) {
                        KgMusic musicInfo = bundle.getParcelable("KG_MUSIC");
                        if (musicInfo != null) {
                            // A new track is one whose title or artist differs. It clears the old
                            // lyrics before loading new ones with the track length from field d.
                            if (!StringUtils.objectEquals(currentTitle, musicInfo.f) || !StringUtils.objectEquals(currentArtist, musicInfo.g)) {
                                currentTitle = musicInfo.f;
                                currentArtist = musicInfo.g;
                                player.setLyric(musicInfo.f, musicInfo.g, true);
                                lyricController.clear();
                                lyricController.load(currentTitle, currentArtist, (int) musicInfo.d);
                            }
                            // The cover is tracked separately under the key "title-artist" and
                            // applied only when b is non-empty. A first update without a cover
                            // therefore leaves the key unchanged, and a later update that carries
                            // one still sets it.
                            String coverKey = musicInfo.f + "-" + musicInfo.g;
                            if (!StringUtils.objectEquals(lastSongKey, coverKey) && StringUtils.isNotEmpty(musicInfo.b)) {
                                lastSongKey = coverKey;
                                player.setCover(musicInfo.b);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Updated only when a cover is actually applied.
     */
    private String lastSongKey = "";

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            autoSdkService = b_2.a_2.a(iBinder);
            try {
                // Calls b and then a with the same callback; onServiceDisconnected calls only b.
                autoSdkService.b(playerCallback);
                autoSdkService.a(playerCallback);

                // Handshake: APP_CHECK is sent with version code 100 and the app credentials, then
                // APP_RETURN_LAST_STATE. The currently playing track is then queried, so title,
                // artist, cover and lyrics are filled in before any callback arrives.
                Bundle bundle = new Bundle();
                bundle.putInt("android.intent.action.KgAutoSdk.VersionCode", 100);
                bundle.putString("APP_ID", "");
                bundle.putString("APP_KEY", "");
                autoSdkService.g("APP_CHECK", bundle);
                autoSdkService.g("APP_RETURN_LAST_STATE", null);

                Bundle bundle1 = autoSdkService.g("PLAYER_GET_PLAYING_MUSIC", null);
                bundle1.setClassLoader(KgMusicResult.class.getClassLoader());
                KgMusicResult kgMusicResult = bundle1.getParcelable("EXECUTE_ACTION_RESULT");
                if (kgMusicResult != null && kgMusicResult.a() != null) {
                    if (!StringUtils.objectEquals(currentTitle, kgMusicResult.a().f) || !StringUtils.objectEquals(currentArtist, kgMusicResult.a().g)) {
                        currentTitle = kgMusicResult.a().f;
                        currentArtist = kgMusicResult.a().g;
                        player.setLyric(kgMusicResult.a().f, kgMusicResult.a().g, true);
                        player.setCover(kgMusicResult.a().b);
                        lyricController.clear();
                        lyricController.load(currentTitle, currentArtist, (int) kgMusicResult.a().d);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    context.unbindService(this);
                } catch (Exception ignored) {
                }
                autoSdkService = null;
            }
            AntiTamper.check();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Calls b with the callback while the old reference is still set, then clears it and
            // reports not playing.
            try {
                if (autoSdkService != null) {
                    autoSdkService.b(playerCallback);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            autoSdkService = null;
            player.setShuffle(false, true);
        }
    };


    /**
     * Plugin mode sends the app's own next-track broadcast; otherwise the named action goes
     * through the bound service.
     */
    @Override
    public void next() {
        if (PrefUtils.getBoolean("SDATA_KUGOU_USE_PLUGIN", false)) {
            Intent intent = new Intent("com.kugou.android.auto.music.musicservicecommand.next");
            context.sendBroadcast(intent);
        } else {
            sendControlCommand("PLAYER_NEXT");
        }
    }

    @Override
    public void pause() {
        // The playing flag is reported before the command is sent, whichever mode is active.
        player.setShuffle(false, true);
        if (PrefUtils.getBoolean("SDATA_KUGOU_USE_PLUGIN", false)) {
            Intent intent = new Intent("com.kugou.android.auto.music.musicservicecommand.pause");
            context.sendBroadcast(intent);
        } else {
            sendControlCommand("PLAYER_PAUSE");
        }
    }

    @Override
    public void play() {
        player.setShuffle(true, true);
        if (PrefUtils.getBoolean("SDATA_KUGOU_USE_PLUGIN", false)) {
            // In plugin mode play is sent as a down/up media-button press with no target package
            // set, unlike next, pause and previous, which use the app's own actions.
            Intent downBtn = new Intent("android.intent.action.MEDIA_BUTTON");
            downBtn.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY, 0));
            context.sendOrderedBroadcast(downBtn, null);

            Intent upBtn = new Intent("android.intent.action.MEDIA_BUTTON");
            upBtn.putExtra("android.intent.extra.KEY_EVENT", new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1L, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY, 0));
            context.sendOrderedBroadcast(upBtn, null);
        } else {
            sendControlCommand("PLAYER_PLAY");
        }
    }

    @Override
    public void previous() {
        if (PrefUtils.getBoolean("SDATA_KUGOU_USE_PLUGIN", false)) {
            Intent intent = new Intent("com.kugou.android.auto.music.musicservicecommand.previous");
            context.sendBroadcast(intent);
        } else {
            sendControlCommand("PLAYER_PREVIOUS");
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        // Unbinds only when a service reference exists; the field itself is not cleared here.
        if (autoSdkService != null) {
            context.unbindService(serviceConnection);
        }
    }

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        // Built before registering on the bus, so event handlers never find it missing. The widget
        // view is loaded only in plugin mode.
        lyricController = new LyricController(callback);
        EventBus.getDefault().register(this);
        SignatureGuard.verify();
        if (PrefUtils.getBoolean("SDATA_KUGOU_USE_PLUGIN", false)) {
            loadDesktopWidget();
        }
    }

    /**
     * Main thread; only the value 9 rebuilds the widget view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder stateEvent) {
        if (9 == stateEvent.getValue()) {
            loadDesktopWidget();
        }
    }

    private void loadDesktopWidget() {
        int id = PrefUtils.getInt("SDATA_KUGOU_ZHUOMIANCHAJIAN", -1);
        if (id > 0) {
            try {
                desktopView = WidgetHostManager.getInstance().createWidgetView(id);
            } catch (Exception e) {
                e.printStackTrace();
                Notifier.getInstance().showToast("");
            }
        }
        SignatureVerifier.checkSignature();

    }

    /**
     * In service mode this event is what triggers binding; bindAutoSdkService does nothing while a
     * service is held.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent stateEvent) {
        if (!PrefUtils.getBoolean("SDATA_KUGOU_USE_PLUGIN", false)) {
            bindAutoSdkService();
        }
    }

    private void bindAutoSdkService() {
        if (autoSdkService == null) {
            // The reconnect broadcast goes out first, and the explicit bind by component follows.
            // The result arrives later through serviceConnection.onServiceConnected.
            context.sendBroadcast(new Intent("com.kugou.android.auto.monitor.reconnect"));
            try {
                Intent intent = new Intent("com.kugou.auto.proxy.AutoSdkAIDLRemoteService");
                intent.setComponent(new ComponentName("", "com.kugou.auto.proxy.AutoSdkAIDLRemoteService"));
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CountdownTickEvent stateEvent) {
        // The plugin branch repeats the widget scan: the last progress bar wins, only texts
        // containing "-" count as titles, and two unchanged readings in a row report not playing.
        if (PrefUtils.getBoolean("SDATA_KUGOU_USE_PLUGIN", false)) {
            String title = null;
            ProgressBar progressBar = null;
            List<View> views = DeviceUtils.getAllChildViews(desktopView);
            for (View view : views) {
                if (view instanceof ProgressBar) {
                    progressBar = (ProgressBar) view;
                } else if (view instanceof TextView) {
                    String text = ((TextView) view).getText().toString();
                    if (text.contains("-")) {
                        title = text;
                    }
                }
            }
            if (progressBar != null) {
                if (lastProgress != progressBar.getProgress()) {
                    idleTicks = 0;
                    lastProgress = progressBar.getProgress();
                    player.setProgress(lastProgress, progressBar.getMax());
                    if (!playing) {
                        player.setShuffle(true, true);
                        playing = true;
                    }
                } else {
                    // progress unchanged for two ticks counts as paused
                    ++idleTicks;
                    if (idleTicks >= 2) {
                        if (playing) {
                            player.setShuffle(false, true);
                            playing = false;
                        }
                    }
                }
            }
            if (StringUtils.isNotEmpty(title)) {
                if ("\u6ca1\u6709\u6b4c\u66f2\u64ad\u653e".equals(title)) {
                    player.setLyric("\u6ca1\u6709\u6b4c\u66f2\u64ad\u653e", "", false);
                } else if (!StringUtils.objectEquals(currentTitle, title)) {
                    currentTitle = title;
                    if (currentTitle.contains("-")) {
                        // Example: "Artist - Song" gives setLyric("Song", "Artist"). A text with
                        // more dashes is skipped but still stored, so it is not retried until it
                        // changes.
                        String ss[] = currentTitle.split("-");
                        if (ss.length == 2) {
                            player.setLyric(ss[1].trim(), ss[0].trim(), false);
                            CoverLoader.fetchCover(ss[1].trim(), ss[0].trim(), player);
                        }
                    } else {
                        player.setLyric(currentTitle, "", false);
                    }
                }
            }
        } else {
            // Service mode polls PLAYER_CHECK_PLAYING on every tick. A missing result counts as
            // not playing, and an exception leaves the last reported value in place.
            b_2 service = autoSdkService;
            if (service != null) {
                try {
                    Bundle bundle = service.g("PLAYER_CHECK_PLAYING", null);
                    bundle.setClassLoader(BooleanResult.class.getClassLoader());
                    BooleanResult result = bundle.getParcelable("EXECUTE_ACTION_RESULT");
                    player.setShuffle(result != null && result.a(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.log(this, "iKgAutoInterfaceP:" + autoSdkService.asBinder().isBinderAlive());
            }
        }
    }

    /**
     * Without a bound service the command is dropped and the player is told that nothing is
     * playing.
     */
    private void sendControlCommand(String action) {
        b_2 service = autoSdkService;
        if (service != null) {
            try {
                service.g(action, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            player.setShuffle(false, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NamePair stateEvent) {
        // The stored track is matched by plain concatenation with no separator: title "A" and
        // artist "B" give "AB". A null field becomes the text "null".
        if (StringUtils.objectEquals(currentTitle + "" + currentArtist, stateEvent.getSecond())) {
            lyricController.startScrolling(stateEvent.getFirst());
        }
    }
}
