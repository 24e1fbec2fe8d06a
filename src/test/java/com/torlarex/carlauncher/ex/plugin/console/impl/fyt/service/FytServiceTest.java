package com.torlarex.carlauncher.ex.plugin.console.impl.fyt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.torlarex.carlauncher.ex.fyt.control.event.MusicInfoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// The FYT head unit starts FytService with its music action; the song reaches the launcher as an event.
@RunWith(RobolectricTestRunner.class)
public class FytServiceTest {
    private final List<MusicInfoEvent> songs = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(MusicInfoEvent event) {
        songs.add(event);
    }

    @Test
    public void headUnitMusicActionIsForwarded() {
        EventBus.getDefault().register(this);
        try {
            Intent music = new Intent("com.fyt.launcher.music")
                    .putExtra("play_total", 200000L).putExtra("play_cur", 5000L)
                    .putExtra("title", "Song").putExtra("play_artist", "Singer")
                    .putExtra("play_path", "/sdcard/a.mp3").putExtra("play_state", true);
            Robolectric.buildService(FytService.class, music).create().startCommand(0, 1);
            assertEquals(1, songs.size());
            MusicInfoEvent song = songs.get(0);
            assertEquals("Song", song.getTitle());
            assertEquals("Singer", song.getAuthorName());
            assertEquals(5000L, song.getPlayCur());
            assertEquals(200000L, song.getPlayTotal());
            assertTrue(song.isState());
            // a start without extras posts nothing
            Robolectric.buildService(FytService.class, new Intent("com.fyt.launcher.music")).create().startCommand(0, 2);
            assertEquals(1, songs.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
