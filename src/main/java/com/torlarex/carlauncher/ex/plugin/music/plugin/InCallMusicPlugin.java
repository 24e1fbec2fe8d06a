/*
 * Links a player app that works through broadcasts. Commands go out as broadcasts limited to the
 * player's package, and state comes back through a receiver that start registers and destroy
 * unregisters. The receiver keeps the last track name and artist. It pushes lyric text and a cover
 * lookup only when either of them changes, and it reports the play state on every update. The
 * receiver and sendAction both use the inherited context field, so start must run before either is
 * used.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.b.j.music.CoverLoader;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;
import com.torlarex.carlauncher.service.module.SignatureGuard;

public class InCallMusicPlugin extends MusicPlugin {
    private String musicName = "";
    private String artist = "";
    private boolean playing;

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.incall.apps.music.action.update".equals(intent.getAction())) {
                try {
                    String name = intent.getStringExtra("musicName");
                    String artist = intent.getStringExtra("artist");
                    // A change in the name or the artist alone is enough. An update that repeats
                    // the same pair skips the lyric and cover work.
                    if (!StringUtils.objectEquals(name, musicName) || !StringUtils.objectEquals(artist, InCallMusicPlugin.this.artist)) {
                        musicName = name;
                        InCallMusicPlugin.this.artist = artist;
                        player.setLyric(musicName, InCallMusicPlugin.this.artist, false);
                        CoverLoader.fetchCover(musicName, InCallMusicPlugin.this.artist, player);
                    }

                    // A missing playState extra gives -1. Like any value other than 1, it is
                    // reported as not playing.
                    int state = intent.getIntExtra("playState", -1);
                    playing = (state == 1);
                    player.setShuffle(playing, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public String getPackageName() {
        return "com.incall.apps.music";
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void play() {
        sendAction("com.incall.apps.music.action.play");
    }

    @Override
    public void previous() {
        sendAction("com.incall.apps.music.action.pre");
    }

    @Override
    public void next() {
        sendAction("com.incall.apps.music.action.next");
    }

    @Override
    public void pause() {
        sendAction("com.incall.apps.music.action.pause");
    }

    @Override
    public void destroy() {
        // This must follow a start. Unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        context.unregisterReceiver(updateReceiver);
    }

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        SignatureGuard.verify();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.incall.apps.music.action.update");
        this.context.registerReceiver(updateReceiver, intentFilter);
    }

    private void sendAction(String action) {
        Intent intent = new Intent(action);
        // Limiting the broadcast to the package from getPackageName keeps other apps that listen
        // for the same action from receiving the command.
        intent.setPackage(getPackageName());
        context.sendBroadcast(intent);
    }

}
