/*
 * Bridges a background music-info service to the player callback. start must run first: it stores
 * context and player, creates the LyricController, registers on the default EventBus and starts
 * GetMusicInfoService, while destroy unregisters and stops that service. Playback controls are
 * posted as MusicControlEvent codes, and updateTrack, updatePosition and updateCover push track
 * data into the player, cover lookup and lyric display. Position is also advanced locally by
 * CountdownTickEvent while lyrics mode is on.
 */
package com.torlarex.carlauncher.ex.b.j.music;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.service.musicInfo.GetMusicInfoService;
import com.torlarex.carlauncher.service.musicInfo.MusicControlEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MusicServiceAdapter extends MusicPlugin {
    /**
     * Toggled by setLyricsEnabled; while set, ticks advance position locally and
     * AdCodeRequestEvent no longer restarts the service.
     */
    private boolean lyricsEnabled = false;
    private String title;
    private String artist;
    private int position;
    private int duration;
    /**
     * Set from outside through setActive; when true, AdCodeRequestEvent also skips restarting the
     * service.
     */
    private boolean active;
    private LyricController lyricController;

    @Override
    public void start(Context context, MusicCallback player) {
        super.start(context, player);
        lyricController = new LyricController(player);
        EventBus.getDefault().register(this);
        try {
            // The service is started only on API 19 and above, and a failure to start it is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                context.startService(new Intent(context, GetMusicInfoService.class));
            }
        } catch (Exception e) {
        }
    }

    public void setLyricsEnabled(boolean enabled) {
        lyricsEnabled = enabled;
        player.setShuffle(enabled, true);
    }

    @Override
    public void next() {
        // Control codes are 3 for next, 2 for previous, 1 for play and 4 for pause.
        EventBus.getDefault().post(new MusicControlEvent(3));
    }

    @Override
    public void previous() {
        EventBus.getDefault().post(new MusicControlEvent(2));
    }

    @Override
    public void play() {
        EventBus.getDefault().post(new MusicControlEvent(1));
    }

    @Override
    public void pause() {
        EventBus.getDefault().post(new MusicControlEvent(4));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CountdownTickEvent event) {
        if (!lyricsEnabled) {
            return;
        }
        // Each tick adds 1000 to the stored position, e.g. 5000 becomes 6000, and reports it with
        // the last known duration; the lyric line is not updated here.
        position = position + 1000;
        player.setProgress(position, duration);
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            context.stopService(new Intent(context, GetMusicInfoService.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        // Restarts the info service only when neither lyrics mode nor the active flag is set.
        if (lyricsEnabled || active) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                context.startService(new Intent(context, GetMusicInfoService.class));
            } catch (Exception ex) {
            }
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void updatePosition(int position, int duration) {
        this.position = position;
        this.duration = duration;
        player.setProgress(this.position, this.duration);
        // Looks 500 ahead, so with position 5000 a row starting at 5300 is already shown, since
        // highlightAt takes rows that start before 5500.
        lyricController.highlightAt(this.position + 500);
    }

    public void updateTrack(String track, String artist, long duration) {
        player.setLyric(track, artist, true);
        this.title = track;
        this.artist = artist;
        // The long duration is narrowed to int, and that int is also passed to the lyric lookup.
        this.duration = (int) duration;
        CoverLoader.fetchCover(track, artist, player);
        // Clearing first drops the previous track's rows, so highlightAt shows nothing until the
        // new lyric is parsed.
        lyricController.clear();
        lyricController.load(track, artist, this.duration);
    }

    public void updateCover(Bitmap bitmap) {
        // A null bitmap falls back to a remote cover lookup for the current title and artist,
        // which CoverLoader skips if a lookup is already running.
        if (bitmap == null) {
            CoverLoader.fetchCover(title, artist, player);
        } else {
            player.setCoverWithFallback(null, BitmapUtils.toBase64(bitmap));
        }
    }
}
