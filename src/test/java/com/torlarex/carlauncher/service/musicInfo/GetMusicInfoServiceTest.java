package com.torlarex.carlauncher.service.musicInfo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import com.torlarex.carlauncher.ex.DeviceTestSupport;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicManager;
import com.torlarex.carlauncher.ex.b.j.music.MusicServiceAdapter;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.repertory.db.DbManage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// A player's media session (read through notification access) feeds the music adapter's song and progress.
@RunWith(RobolectricTestRunner.class)
public class GetMusicInfoServiceTest {
    private final List<String> calls = new CopyOnWriteArrayList<>();

    private final MusicCallback player = new MusicCallback() {
        @Override
        public void setLyric(String src, String dst, boolean reflash) {
            calls.add("song " + src + "/" + dst);
        }

        @Override
        public void setAlbum(String album) {
        }

        @Override
        public void setShuffle(boolean paused, boolean isShuffle) {
            calls.add("playing " + paused);
        }

        @Override
        public void setArtist(String artist) {
        }

        @Override
        public void setProgress(int progress, int duration) {
            calls.add("at " + progress + "/" + duration);
        }

        @Override
        public void setCover(String url) {
        }

        @Override
        public void setCoverWithFallback(String primaryUrl, String fallbackUrl) {
        }

        @Override
        public void setState(int state) {
        }
    };

    @Test
    public void playerSessionUpdatesTheMusicInfo() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        DbManage.self().init(app);
        MusicServiceAdapter adapter = new MusicServiceAdapter() {
            @Override
            public String getName() {
                return "player";
            }

            @Override
            public String getPackageName() {
                return app.getPackageName();
            }
        };
        adapter.start(app, player);
        Field field = MusicManager.class.getDeclaredField("controller");
        field.setAccessible(true);
        field.set(MusicManager.getInstance(), adapter);

        MediaController session = new MediaSession(app, "player").getController();
        shadowOf(session).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 200000L).build());
        shadowOf(session).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 5000L, 1f).build());
        MediaSessionManager sessions = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        shadowOf(sessions).addController(session);

        Robolectric.setupService(GetMusicInfoService.class);
        assertTrue(calls.toString(), calls.contains("song Song/Singer"));
        assertTrue(calls.toString(), calls.contains("playing true"));
        assertTrue(calls.toString(), calls.contains("at 5000/200000"));
        adapter.destroy();
    }

    // The music source is chosen after the service started: the next second's tick finds the player.
    @Test
    public void playerChosenLaterIsFollowedOnTheNextTick() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        DbManage.self().init(app);
        Field field = MusicManager.class.getDeclaredField("controller");
        field.setAccessible(true);
        field.set(MusicManager.getInstance(), null);
        MediaController session = new MediaSession(app, "player").getController();
        shadowOf(session).setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer").build());
        MediaSessionManager sessions = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        shadowOf(sessions).addController(session);
        Robolectric.setupService(GetMusicInfoService.class);

        MusicServiceAdapter adapter = new MusicServiceAdapter() {
            @Override
            public String getName() {
                return "player";
            }

            @Override
            public String getPackageName() {
                return app.getPackageName();
            }
        };
        adapter.start(app, player);
        field.set(MusicManager.getInstance(), adapter);
        EventBus.getDefault().post(new CountdownTickEvent());
        DeviceTestSupport.waitUntil(() -> calls.contains("song Song/Singer"));
        assertTrue(calls.toString(), calls.contains("song Song/Singer"));
        adapter.destroy();
    }
}
