/*
 * Follows a music app through MediaBrowserCompat. start connects asynchronously on a worker
 * thread; once connected, it subscribes to the root and builds a MediaControllerCompat whose
 * callback forwards title, artist, album art, play state and position to the player. Commands do
 * not use the controller: they inject media key events with the shell "input keyevent" command.
 * duration is shared by the metadata and playback-state callbacks, and progress updates are held
 * back while it is 0.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.BitmapUtils;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;

import java.io.IOException;
import java.util.List;

public class LiZhiMusicPlugin extends MusicPlugin {
    private MediaBrowserCompat mediaBrowser;
    private MediaControllerCompat mediaController;
    /**
     * Track length in milliseconds from the metadata; 0 means unknown and blocks progress updates.
     */
    private int duration = 0;

    private final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            Logger.log(LiZhiMusicPlugin.class, "onConnected");
            if (mediaBrowser.isConnected()) {
                String mediaId = mediaBrowser.getRoot();
                // Unsubscribing first keeps a reconnect from leaving two subscriptions on the
                // root.
                mediaBrowser.unsubscribe(mediaId);
                mediaBrowser.subscribe(mediaId, subscriptionCallback);

                try {
                    // On reconnect, the callback is detached from the previous controller so that
                    // events are not delivered twice.
                    if (mediaController != null) {
                        mediaController.unregisterCallback(controllerCallback);
                    }
                    mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
                    mediaController.registerCallback(controllerCallback);

                    // Reads the metadata already present at connect time, because
                    // onMetadataChanged fires only on later changes.
                    if (mediaController.getMetadata() != null) {
                        // The long duration is cast to int, which holds up to Integer.MAX_VALUE
                        // ms, about 24.8 days.
                        duration = (int) mediaController.getMetadata().getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
                        player.setLyric(mediaController.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE), mediaController.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_ARTIST), false);
                        Bitmap bitmap = mediaController.getMetadata().getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART);
                        if (bitmap != null) {
                            // Album art is Base64-encoded and passed in the second slot with a
                            // null URL.
                            player.setCoverWithFallback(null, BitmapUtils.toBase64(bitmap));
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onConnectionFailed() {
            Logger.log(LiZhiMusicPlugin.class, "onConnectionFailed");
        }

        @Override
        public void onConnectionSuspended() {
            Logger.log(LiZhiMusicPlugin.class, "onConnectionSuspended");
        }
    };

    private final MediaBrowserCompat.SubscriptionCallback subscriptionCallback = new MediaBrowserCompat.SubscriptionCallback() {
        // Loaded children are ignored.
        @Override
        public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
        }
    };

    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onSessionDestroyed() {
        }

        @Override
        public void onShuffleModeChanged(int repeatMode) {
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // Null metadata is ignored, so the previous title, duration and cover stay in place.
            if (metadata == null) {
                return;
            }
            player.setLyric(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE), metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST), false);
            duration = (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            Bitmap bitmap = metadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART);
            if (bitmap != null) {
                player.setCoverWithFallback(null, BitmapUtils.toBase64(bitmap));
            }
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // The first argument is true only for STATE_PLAYING, and the second only once a
            // duration is known.
            player.setShuffle(PlaybackStateCompat.STATE_PLAYING == state.getState(), duration != 0);
            if (duration != 0) {
                // Position is cast to int ms; for example, a state at 65000 ms of a 180000 ms
                // track gives setProgress(65000, 180000).
                player.setProgress((int) state.getPosition(), duration);
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }
    };

    @Override
    public void destroy() {
        if (mediaController != null) {
            mediaController.unregisterCallback(controllerCallback);
        }
        if (mediaBrowser != null) {
            // Nothing is set back to null here, so a later start creates a new browser.
            mediaBrowser.disconnect();
        }
    }

    @Override
    public void next() {
        sendKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    @Override
    public void previous() {
        sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    @Override
    public void play() {
        sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    @Override
    public void pause() {
        sendKeyEvent(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    @Override
    public String getPackageName() {
        return "com.lizhi.smartlife.lzbk.car";
    }

    @Override
    public String getName() {
        return "荔枝FM";
    }

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        // The browser is created on a worker thread, so mediaBrowser stays null until the lambda
        // runs; destroy's null check covers that window.
        ThreadManager.getInstance().execute(() -> {
            ComponentName serviceComponent = new ComponentName("com.lizhi.smartlife.lzbk.car", "com.lizhi.smartlife.lizhicar.service.LiZhiCarMediaService");
            mediaBrowser = new MediaBrowserCompat(context, serviceComponent, connectionCallback, null);
            mediaBrowser.connect();
        });
    }

    // simulates a media key press through the shell input command
    private void sendKeyEvent(int event) {
        // For example, KEYCODE_MEDIA_NEXT (87) gives "input keyevent 87". The process is started
        // but never waited on, and its exit status is not read.
        String keyCode = "input keyevent " + event;
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(keyCode);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
