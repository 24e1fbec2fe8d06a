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

    private static void setController(MusicServiceAdapter adapter) throws Exception {
        Field field = MusicManager.class.getDeclaredField("controller");
        field.setAccessible(true);
        field.set(MusicManager.getInstance(), adapter);
    }

    // A session adapter for this app's own player, started and made the music manager's source.
    private MusicServiceAdapter followedPlayer(Application app) throws Exception {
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
        setController(adapter);
        return adapter;
    }

    // A media session of this app's player with the given track, known to the session manager.
    private static MediaController addSession(Application app, MediaMetadata metadata) {
        MediaController session = new MediaSession(app, "player").getController();
        shadowOf(session).setMetadata(metadata);
        MediaSessionManager sessions = (MediaSessionManager) app.getSystemService(Context.MEDIA_SESSION_SERVICE);
        shadowOf(sessions).addController(session);
        return session;
    }

    @Test
    public void playerSessionUpdatesTheMusicInfo() throws Exception {
        Application app = DeviceTestSupport.setUpApp();
        DbManage.self().init(app);
        MusicServiceAdapter adapter = followedPlayer(app);
        MediaController session = addSession(app, new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 200000L).build());
        shadowOf(session).setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 5000L, 1f).build());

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
        setController(null);
        addSession(app, new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Singer").build());
        Robolectric.setupService(GetMusicInfoService.class);

        MusicServiceAdapter adapter = followedPlayer(app);
        EventBus.getDefault().post(new CountdownTickEvent());
        DeviceTestSupport.waitUntil(() -> calls.contains("song Song/Singer"));
        assertTrue(calls.toString(), calls.contains("song Song/Singer"));
        adapter.destroy();
    }
}
