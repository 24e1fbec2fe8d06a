package com.torlarex.carlauncher.ex.b.j.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.torlarex.carlauncher.ex.music.event.MusicEventAlbumText;
import com.torlarex.carlauncher.ex.music.event.MusicEventText;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.stub.apps.DcPlayerStandIn;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicManagerTest {

    public static class Songs {
        final BlockingQueue<MusicRefreshInfo> got = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(MusicRefreshInfo e) {
            got.add(e);
        }
    }

    public static class Lyrics {
        final BlockingQueue<String> whole = new LinkedBlockingQueue<>();
        final BlockingQueue<String> line = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEvent(MusicEventText e) {
            if (e.getText() != null) {
                whole.add(e.getText());
            }
        }

        @Subscribe
        public void onEvent(MusicEventAlbumText e) {
            if (e.getText() != null) {
                line.add(e.getText());
            }
        }
    }

    private static MusicRefreshInfo next(Songs songs) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            MusicRefreshInfo e = songs.got.poll(50, TimeUnit.MILLISECONDS);
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    // The default player installed after the start (DC Player, over its AIDL service): its now-playing reaches MusicManager;
    // next and previous reach it, previous also while the player is stopped.
    @Test
    public void nowPlayingReachesManagerAndSkipsReachPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = DcPlayerStandIn.COMPONENT.getPackageName();
        pkg.versionCode = 1001000;
        shadowOf(app.getPackageManager()).installPackage(pkg);
        ComponentName main = new ComponentName(pkg.packageName, pkg.packageName + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        DcPlayerStandIn player = new DcPlayerStandIn();
        player.setPlaylist(new String[]{"晴天", "周杰伦"}, new String[]{"稻香", "周杰伦"});
        shadowOf(app).setComponentNameAndServiceForBindService(DcPlayerStandIn.COMPONENT, player);
        Songs songs = new Songs();
        EventBus.getDefault().register(songs);

        // the system announces the install; the started default plug-in binds on its next tick
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg.packageName)));
        MusicRefreshInfo now = next(songs);
        for (int i = 0; i < 3 && now == null; i++) {
            now = next(songs);
        }
        assertEquals("晴天", now.getTitle());
        assertEquals("周杰伦", now.getArtist());

        MusicManager.getInstance().previous();
        assertEquals("稻香", next(songs).getTitle());
        MusicManager.getInstance().next();
        assertEquals("晴天", next(songs).getTitle());
        MusicManager.getInstance().previous();
        assertEquals("稻香", next(songs).getTitle());
        assertEquals(Arrays.asList("previous", "next", "previous"), player.commands);
        EventBus.getDefault().unregister(songs);
    }

    // A song's lyrics reach the card's lyric view whole (MusicEventText); the row playback has
    // reached goes out alone as the current line (MusicEventAlbumText), as the music plug-ins drive it.
    @Test
    public void lyricsLoadWholeAndTheReachedRowGoesOutAlone() throws Exception {
        Lyrics lyrics = new Lyrics();
        EventBus.getDefault().register(lyrics);
        LyricController controller = new LyricController(MusicManager.getInstance());
        String lrc = "[00:01.00]故事的小黄花\n[00:03.00]从出生那年就飘着";
        controller.startScrolling(lrc);
        assertEquals(lrc, lyrics.whole.poll(5, TimeUnit.SECONDS));
        // the rows are parsed just after the whole text goes out
        String line = null;
        for (int i = 0; i < 50 && line == null; i++) {
            controller.highlightAt(2000);
            line = lyrics.line.poll(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("故事的小黄花", line);
        EventBus.getDefault().unregister(lyrics);
    }
}
