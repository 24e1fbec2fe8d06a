package com.torlarex.carlauncher.service.musicInfo;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.service.notification.NotificationListenerService;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;
import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Follows the media session of the player that the current MusicServiceAdapter names (any player
 * when it names none) and feeds its song, cover, position and play state to that adapter; the
 * adapter's MusicControlEvents (MusicInfoRequestEvents) go back to the session as transport
 * controls. Reading other apps' sessions needs notification access, which is why it is a
 * notification listener; without that access it does nothing.
 */
public class GetMusicInfoService extends NotificationListenerService {

    private MediaSessionManager sessionManager;
    private ComponentName self;
    private MediaController controller;
    private long duration;

    private final MediaSessionManager.OnActiveSessionsChangedListener sessionsListener = this::follow;

    private final MediaController.Callback sessionCallback = new MediaController.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            report(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            report(state);
        }

        @Override
        public void onSessionDestroyed() {
            controller.unregisterCallback(this);
            controller = null;
            MusicServiceAdapter adapter = adapter();
            if (adapter != null) {
                adapter.setActive(false);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        sessionManager = getSystemService(MediaSessionManager.class);
        self = new ComponentName(this, GetMusicInfoService.class);
        try {
            sessionManager.addOnActiveSessionsChangedListener(sessionsListener, self);
            follow(sessionManager.getActiveSessions(self));
        } catch (SecurityException e) {
            // No notification access: no session can be read.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        sessionManager.removeOnActiveSessionsChangedListener(sessionsListener);
        if (controller != null) {
            controller.unregisterCallback(sessionCallback);
            controller = null;
        }
        super.onDestroy();
    }

    private static MusicServiceAdapter adapter() {
        MusicPlugin plugin = MusicManager.getInstance().getController();
        return plugin instanceof MusicServiceAdapter ? (MusicServiceAdapter) plugin : null;
    }

    private void follow(List<MediaController> sessions) {
        MusicServiceAdapter adapter = adapter();
        if (adapter == null || sessions == null) {
            return;
        }
        String pkg = adapter.getPackageName();
        MediaController found = null;
        for (MediaController session : sessions) {
            if (StringUtils.isEmpty(pkg) || pkg.equals(session.getPackageName())) {
                found = session;
                break;
            }
        }
        if (found == null || (controller != null && controller.getSessionToken().equals(found.getSessionToken()))) {
            return;
        }
        if (controller != null) {
            controller.unregisterCallback(sessionCallback);
        }
        controller = found;
        controller.registerCallback(sessionCallback);
        adapter.setActive(true);
        report(controller.getMetadata());
        report(controller.getPlaybackState());
        EventBus.getDefault().post(new MusicInfoChangedEvent());
    }

    private void report(MediaMetadata metadata) {
        MusicServiceAdapter adapter = adapter();
        if (adapter == null || metadata == null) {
            return;
        }
        duration = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION);
        adapter.updateTrack(metadata.getString(MediaMetadata.METADATA_KEY_TITLE), metadata.getString(MediaMetadata.METADATA_KEY_ARTIST), duration);
        Bitmap art = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
        if (art == null) {
            art = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
        }
        if (art != null) {
            adapter.updateCover(art);
        }
    }

    private void report(PlaybackState state) {
        MusicServiceAdapter adapter = adapter();
        if (adapter == null || state == null) {
            return;
        }
        adapter.setLyricsEnabled(state.getState() == PlaybackState.STATE_PLAYING);
        adapter.updatePosition((int) state.getPosition(), (int) duration);
    }

    /**
     * Each second, while no player session is followed, looks again: the player may have started
     * after this service, or the music plug-in been chosen since.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountdownTickEvent event) {
        if (controller == null) {
            try {
                follow(sessionManager.getActiveSessions(self));
            } catch (SecurityException e) {
                // still no notification access
            }
        }
    }

    /**
     * 1 play, 2 previous, 3 next, 4 pause.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MusicInfoRequestEvent event) {
        MediaController session = controller;
        if (session == null) {
            return;
        }
        MediaController.TransportControls controls = session.getTransportControls();
        switch (event.getCommand()) {
            case 1:
                controls.play();
                break;
            case 2:
                controls.skipToPrevious();
                break;
            case 3:
                controls.skipToNext();
                break;
            case 4:
                controls.pause();
                break;
        }
    }
}
