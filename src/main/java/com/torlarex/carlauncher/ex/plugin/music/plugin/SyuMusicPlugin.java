/*
 * Mirrors an external player into the player callback through EventBus events. TaskInfo and
 * MusicInfoEvent carry progress, play state and track identity, while LyricInfoEvent and NamePair
 * deliver lyric text. title and artist hold the current track and decide whether a lyric event
 * matches it. lastLyricInfo keeps the latest lyric, so a track that arrives after its lyrics can
 * still start scrolling. Play-state changes from both track events are debounced through one
 * shared 300 ms scheduled task. Commands go out as explicit service intents. start must run before
 * any event, because it creates the lyric controller.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.task.model.TaskInfo;
import com.torlarex.carlauncher.ex.manager.task.event.LyricInfoEvent;
import com.torlarex.carlauncher.ex.setting.model2.NamePair;
import com.torlarex.carlauncher.ex.fyt.control.event.MusicInfoEvent;
import com.torlarex.carlauncher.ex.b.j.music.CoverLoader;
import com.torlarex.carlauncher.ex.b.j.music.LyricController;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;

import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SyuMusicPlugin extends MusicPlugin {

    /**
     * The last file name given to setCover, so repeated TaskInfo events with the same name do not
     * reload the cover.
     */
    private String coverKey;
    /**
     * The play state last pushed to setShuffle. The debounce tasks compare against it, so only
     * real changes are reported.
     */
    private boolean playingState = false;
    /**
     * The newest play state seen in an event, waiting for the debounce task to confirm it.
     */
    private boolean pendingPlaying = false;
    /**
     * The second setShuffle argument taken from TaskInfo's failed flag. It starts true and is
     * updated only inside the debounce task.
     */
    private boolean pendingFlag = true;
    /**
     * The pending debounce task, shared by the TaskInfo and MusicInfoEvent handlers. A new change
     * in either handler cancels whatever the other one scheduled.
     */
    private ScheduledFuture<?> progressTask;
    /**
     * The most recent lyric event, kept even when it does not match the current track.
     */
    private LyricInfoEvent lastLyricInfo;

    /**
     * Both start as null. TaskInfo handling fills them with the task id and the file URL;
     * MusicInfoEvent handling fills them with the title and the author name.
     */
    private String title;
    private String artist;
    private LyricController lyricsController;

    @Override
    public String getPackageName() {
        return "";
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        // Created before the EventBus registration because every handler uses it.
        lyricsController = new LyricController(callback);
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void next() {
        // Play and pause both send the same playpause action, so each of them toggles the player.
        Intent intent = new Intent();
        intent.setAction("com.syu.music.next");
        intent.setComponent(new ComponentName("", "com.syu.music.MService"));
        context.startService(intent);
    }

    @Override
    public void pause() {
        Intent intent = new Intent();
        intent.setAction("com.syu.music.playpause");
        intent.setComponent(new ComponentName("", "com.syu.music.MService"));
        context.startService(intent);
    }

    @Override
    public void play() {
        Intent intent = new Intent();
        intent.setAction("com.syu.music.playpause");
        intent.setComponent(new ComponentName("", "com.syu.music.MService"));
        context.startService(intent);
    }

    @Override
    public void previous() {
        Intent intent = new Intent();
        intent.setAction("com.syu.music.prev");
        intent.setComponent(new ComponentName("", "com.syu.music.MService"));
        context.startService(intent);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TaskInfo tf) {
        // Needs a non-negative position and a positive total, so a task whose total is 0 pushes no
        // progress. The long values are cast to int.
        if (tf.getDownloadedBytes() >= 0 && tf.getTotalBytes() > 0) {
            player.setProgress((int) tf.getDownloadedBytes(), (int) tf.getTotalBytes());
            lyricsController.highlightAt(tf.getDownloadedBytes());
        }

        // A change in the paused or failed flag cancels any pending task and schedules a new one
        // 300 ms later. If the values return within that window to what was last pushed, the
        // surviving task finds nothing changed and reports nothing.
        if (!StringUtils.objectEquals(pendingPlaying, tf.isPaused()) || !StringUtils.objectEquals(pendingFlag, tf.isFailed())) {
            pendingPlaying = tf.isPaused();
            if (progressTask != null) {
                progressTask.cancel(true);
                progressTask = null;
            }
            // Debounce play state changes
            progressTask = ThreadManager.getInstance().schedule(() -> {
                // tf is the event that scheduled this task, so the failed flag comes from the
                // newest change.
                if (!StringUtils.objectEquals(playingState, pendingPlaying) || !StringUtils.objectEquals(pendingFlag, tf.isFailed())) {
                    playingState = pendingPlaying;
                    pendingFlag = tf.isFailed();
                    player.setShuffle(playingState, pendingFlag);
                }
            }, 300);
        }

        // Track identity here is the task id plus the file URL. Both must be non-null, and a
        // change in either resets the lyrics and reloads the cover.
        if (tf.getTaskId() != null && tf.getFileUrl() != null && (!StringUtils.objectEquals(tf.getTaskId(), title) || !StringUtils.objectEquals(tf.getFileUrl(), artist))) {
            lyricsController.clear();
            title = tf.getTaskId();
            artist = tf.getFileUrl();
            player.setLyric(title, artist, tf.isFinished());
            // Lyrics that arrived before this track are reused when their artist and title match
            // the new pair.
            if (lastLyricInfo != null
                    && StringUtils.objectEquals(lastLyricInfo.getArtist(), artist)
                    && StringUtils.objectEquals(lastLyricInfo.getTitle(), title)) {
                lyricsController.startScrolling(lastLyricInfo.getLyric());
            }

            // Without a local file path, the file name itself is the cover source. With a path,
            // the embedded picture is tried first.
            if (StringUtils.isEmpty(tf.getFilePath())) {
                if (StringUtils.objectNotEquals(coverKey, tf.getFileName())) {
                    player.setCover(tf.getFileName());
                    coverKey = tf.getFileName();
                }
            } else {
                // Stays true when reading fails, when there is no embedded picture, or when the
                // picture cannot be decoded; in each case CoverLoader searches by title and artist
                // instead.
                boolean isFetch = true;
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(tf.getFilePath());
                    byte[] bytes = mmr.getEmbeddedPicture();
                    if (bytes != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if (bitmap != null) {
                            player.setCoverWithFallback(null, BitmapUtils.toBase64(bitmap));
                            isFetch = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isFetch) {
                    CoverLoader.fetchCover(title, artist, player);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final LyricInfoEvent lyricInfo) {
        // Kept whether it matches or not, so a later change to this title and artist can start it.
        lastLyricInfo = lyricInfo;
        if (StringUtils.objectEquals(lyricInfo.getArtist(), artist)
                && StringUtils.objectEquals(lyricInfo.getTitle(), title)) {
            lyricsController.startScrolling(lyricInfo.getLyric());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final MusicInfoEvent e) {
        // Same rule as for TaskInfo: a non-negative position and a positive total, cast to int.
        if (e.getPlayCur() >= 0 && e.getPlayTotal() > 0) {
            player.setProgress((int) e.getPlayCur(), (int) e.getPlayTotal());
            lyricsController.highlightAt(e.getPlayCur());
        }
        // Uses the same 300 ms debounce, but only the play state is compared, and the second
        // setShuffle argument is always true.
        if (!StringUtils.objectEquals(pendingPlaying, e.isState())) {
            pendingPlaying = e.isState();
            if (progressTask != null) {
                progressTask.cancel(true);
                progressTask = null;
            }
            progressTask = ThreadManager.getInstance().schedule(() -> {
                if (!StringUtils.objectEquals(playingState, pendingPlaying)) {
                    playingState = pendingPlaying;
                    player.setShuffle(playingState, true);
                }
            }, 300);
        }

        // Needs a non-null title and author and a non-empty title. Unlike TaskInfo, a new track
        // loads its lyrics through load with the total, instead of reusing lastLyricInfo.
        if (e.getTitle() != null && e.getAuthorName() != null && !StringUtils.objectEquals(e.getTitle(), "") && (!StringUtils.objectEquals(e.getTitle(), title) || !StringUtils.objectEquals(e.getAuthorName(), artist))) {
            title = e.getTitle();
            artist = e.getAuthorName();
            player.setLyric(title, artist, true);
            lyricsController.clear();
            lyricsController.load(artist, title, (int) e.getPlayTotal());

            boolean isFetch = true;
            try {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                // A null or unreadable music path throws inside the try, and the cover falls back
                // to CoverLoader.
                mmr.setDataSource(e.getMusicPath());
                byte[] bytes = mmr.getEmbeddedPicture();
                if (bytes != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap != null) {
                        player.setCoverWithFallback(null, BitmapUtils.toBase64(bitmap));
                        isFetch = false;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (isFetch) {
                CoverLoader.fetchCover(title, artist, player);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NamePair pair) {
        // The key is the artist followed directly by the title. For example, artist "A" and title
        // "B" match "AB"; before any track is set, the key is "nullnull".
        if (StringUtils.objectEquals(artist + "" + title, pair.getFirst())) {
            lyricsController.startScrolling(pair.getSecond());
        }
    }
}
