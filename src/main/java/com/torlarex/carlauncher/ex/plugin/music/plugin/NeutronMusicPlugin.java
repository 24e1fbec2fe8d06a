/*
 * Tracks a player through the com.android.music metachanged and playstatechanged broadcasts,
 * forwarding title, artist and play state to the player and fetching covers through CoverLoader. A
 * broadcast carries a position only at the moment of a change, so CountdownTickEvent advances an
 * estimate between broadcasts. Controls are sent as ordered MEDIA_BUTTON broadcasts aimed at the
 * player's package. playing, position and duration are guarded by the object's lock, which the
 * receiver and the tick handler share.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.b.j.music.CoverLoader;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NeutronMusicPlugin extends MusicPlugin {
    private boolean playing = false;
    /**
     * duration and position are in milliseconds, as read from the broadcast extras.
     */
    private long duration = 0;
    private long position = 0;

    private BroadcastReceiver playbackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.isNotEmpty(intent.getAction())) {
                // Matching uses contains, so the check accepts either registered action.
                if (intent.getAction().contains("playstatechanged")
                        || intent.getAction().contains("metachanged")) {
                    String trackName = intent.getStringExtra("track");
                    String artistName = intent.getStringExtra("artist");

                    // Takes the same lock as the synchronized onEvent, so a tick cannot interleave
                    // with the reset of these three fields.
                    synchronized (NeutronMusicPlugin.this) {
                        playing = intent.getBooleanExtra("playing", false);
                        position = intent.getLongExtra("position", 0);
                        duration = intent.getLongExtra("duration", 0);
                    }

                    player.setLyric(trackName, artistName, false);
                    // The second argument is true only when the broadcast reported a positive
                    // duration.
                    player.setShuffle(playing, duration > 0);
                    // A cover lookup runs on every matching broadcast, including plain play/pause
                    // changes.
                    CoverLoader.fetchCover(trackName, artistName, player);
                }
            }
        }
    };

    @Override
    public void next() {
        sendMediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    @Override
    public void previous() {
        sendMediaButton(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    @Override
    public void play() {
        sendMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY);
    }

    @Override
    public void pause() {
        sendMediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
    }

    // advances the estimated position by one second per tick while playing
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public synchronized void onEvent(CountdownTickEvent event) {
        // For example, position 179500 with duration 180000 passes the check and becomes 180500,
        // and after that ticks stop changing it.
        if (duration > 0 && playing && position < duration) {
            position += 1000;
            player.setProgress((int) position, (int) duration);
        }
    }

    @Override
    public String getPackageName() {
        return "com.neutroncode.mp";
    }

    @Override
    public String getName() {
        return "Neutron";
    }

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        // Registers with EventBus and the receiver here; destroy undoes both, so destroy has to
        // follow start, since unregisterReceiver throws IllegalArgumentException for a receiver
        // that was never registered.
        EventBus.getDefault().register(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.music.metachanged");
        filter.addAction("com.android.music.playstatechanged");
        this.context.registerReceiver(playbackReceiver, filter);
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        context.unregisterReceiver(playbackReceiver);
    }

    private void sendMediaButton(int keyCode) {
        Intent intent = new Intent("android.intent.action.MEDIA_BUTTON");
        intent.setPackage("com.neutroncode.mp");
        // Sends a key-down and then a key-up, both stamped with the current time plus 1 ms and a
        // repeat count of 0.
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1, KeyEvent.ACTION_DOWN, keyCode, 0));
        // Ordered broadcast with no permission required of receivers.
        context.sendOrderedBroadcast(intent, null);

        Intent intent2 = new Intent("android.intent.action.MEDIA_BUTTON");
        intent2.setPackage("com.neutroncode.mp");
        intent2.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(System.currentTimeMillis(), System.currentTimeMillis() + 1, KeyEvent.ACTION_UP, keyCode, 0));
        context.sendOrderedBroadcast(intent2, null);
    }
}
