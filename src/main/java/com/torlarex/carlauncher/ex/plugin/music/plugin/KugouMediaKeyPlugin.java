/*
 * Drives a music app through media-button broadcasts and reads its state back by scraping one of
 * its home-screen app widgets. start registers this object on the event bus and builds the widget
 * view from a stored widget id. Each countdown tick walks that view's children and pushes
 * progress, a playing flag and title/artist into the inherited player. play and pause call
 * player.setShuffle with true or false before sending the key, and the tick handler later corrects
 * that flag from whether the progress bar moves. destroy must be called to unregister from the
 * bus.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlarex.carlauncher.common.util.DeviceUtils;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.b.j.music.CoverLoader;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;
import com.torlarex.carlauncher.ex.widget.WidgetHostManager;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.message.Notifier;
import com.torlarex.carlauncher.service.module.SignatureGuard;
import com.torlarex.carlauncher.view.activity.set.SignatureVerifier;
import com.torlarex.carlauncher.view.activity.set.support.ValueHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KugouMediaKeyPlugin extends MusicPlugin {

    /**
     * Last widget title handled, so repeated ticks with the same text do not push the lyric line
     * or fetch the cover again.
     */
    private String currentSong;
    /**
     * Progress value seen on the previous tick; starts at 0, so the first tick that finds a
     * progress bar away from 0 counts as movement.
     */
    private int lastProgress;
    /**
     * Consecutive ticks on which the progress bar did not move; reset whenever it moves.
     */
    private int idleTicks = 0;
    /**
     * Flag last sent by the tick handler only; play() and pause() do not update it, so the handler
     * may send the same value again after a manual command.
     */
    private boolean playing = false;
    /**
     * Stays null until a positive widget id is stored and creating its view succeeds; the tick
     * handler scans whatever this holds.
     */
    private AppWidgetHostView desktopView;

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    private void loadDesktopWidget() {
        // A missing id reads as -1, and 0 or any negative id is treated as unset, leaving the
        // previous view in place.
        int id = PrefUtils.getInt("SDATA_KUGOUM_ZHUOMIANCHAJIAN", -1);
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

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        EventBus.getDefault().register(this);
        loadDesktopWidget();
        SignatureGuard.verify();
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void next() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    @Override
    public void pause() {
        player.setShuffle(false, true);
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    @Override
    public void play() {
        player.setShuffle(true, true);
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    @Override
    public void previous() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    /**
     * A full press is a down event followed by an up event with the same key code, each sent as an
     * ordered broadcast limited to one package by setPackage; a receiver that acts on the release
     * would not react to the down event alone.
     */
    private void sendMediaKey(int keyCode) {
        Intent down = new Intent(Intent.ACTION_MEDIA_BUTTON);
        down.setPackage("");
        down.putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1, KeyEvent.ACTION_DOWN, keyCode, 0));
        context.sendOrderedBroadcast(down, null);
        Intent up = new Intent(Intent.ACTION_MEDIA_BUTTON);
        up.setPackage("");
        up.putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1, KeyEvent.ACTION_UP, keyCode, 0));
        context.sendOrderedBroadcast(up, null);
    }

    /**
     * Delivered on the main thread; only the value 0 rebuilds the widget view, and other values
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ValueHolder stateEvent) {
        if (stateEvent.getValue() == 0) {
            loadDesktopWidget();
        }
    }

    /**
     * Runs on a background thread. If several progress bars or several texts containing "-" are
     * found, the last one in traversal order wins.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CountdownTickEvent countdownTickEvent) {
        String title = null;
        ProgressBar progressBar = null;
        List<View> views = DeviceUtils.getAllChildViews(desktopView);
        for (View v : views) {
            if (v instanceof ProgressBar) {
                progressBar = (ProgressBar) v;
            } else if (v instanceof TextView) {
                String text = ((TextView) v).getText().toString();
                if (text.contains("-")) {
                    title = text;
                }
            }
        }
        if (progressBar != null) {
            // Example: with lastProgress 0, readings 30, 30, 30 give a change on the first tick,
            // idleTicks 1 on the second and 2 on the third, which sends false.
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
            // A fixed text the widget can show is passed through as the lyric line with an empty
            // artist.
            if ("\u6ca1\u6709\u6b4c\u66f2\u64ad\u653e".equals(title)) {
                player.setLyric("\u6ca1\u6709\u6b4c\u66f2\u64ad\u653e", "", false);
            } else {
                if (!StringUtils.objectEquals(currentSong, title)) {
                    currentSong = title;
                    if (currentSong.contains("-")) {
                        // Example: "Artist - Song" splits into "Artist " and " Song", giving
                        // setLyric("Song", "Artist"). A text with two or more dashes gives more
                        // than two parts and is skipped, but currentSong already holds it, so it
                        // is not retried until the widget text changes.
                        String ss[] = currentSong.split("-");
                        if (ss.length == 2) {
                            player.setLyric(ss[1].trim(), ss[0].trim(), false);
                            CoverLoader.fetchCover(ss[1].trim(), ss[0].trim(), player);
                        }
                    } else {
                        player.setLyric(currentSong, "", false);
                    }
                }
            }
        }
    }
}
