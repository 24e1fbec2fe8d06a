/*
 * Turns two kinds of started-service intents into EventBus events. The music action's extras
 * become a MusicInfoEvent with durations, title, artist, path and play state. The Bluetooth
 * action's two strings become a BtMusicInfoEvent. Any other action posts nothing. Binding is not
 * supported.
 */
package com.torlarex.carlauncher.ex.plugin.console.impl.fyt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.fyt.control.event.BtMusicInfoEvent;
import com.torlarex.carlauncher.ex.fyt.control.event.MusicInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class FytService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any exception, including one from a null intent, is caught and ignored, so the
        // superclass result is still returned.
        try {
            if (StringUtils.objectEquals(intent.getAction(), "com.fyt.launcher.music")) {
                Bundle bundle = intent.getExtras();
                // An intent with no extras posts no event at all.
                if(bundle!=null) {
                    // Missing positions default to 0, and a missing play_state reads as false.
                    long total = bundle.getLong("play_total", 0);
                    long cur = bundle.getLong("play_cur", 0);
                    String title = bundle.getString("title");
                    String artist = bundle.getString("play_artist");
                    String path = bundle.getString("play_path");
                    boolean state = bundle.getBoolean("play_state");
                    EventBus.getDefault().post(new MusicInfoEvent(total, cur, title, artist, path, state));
                }
            } else if (StringUtils.objectEquals(intent.getAction(), "com.syu.widget.BtavService")) {
                Bundle bundle = intent.getExtras();
                if(bundle!=null) {
                    // The "*bug*" placeholder becomes null, so subscribers see it the same as a
                    // missing value.
                    String artist = "*bug*".equals(bundle.getString("btav")) ? null : bundle.getString("btav");
                    String title = "*bug*".equals(bundle.getString("btav_art")) ? null : bundle.getString("btav_art");
                    EventBus.getDefault().post(new BtMusicInfoEvent(title, artist));
                }
            }
        } catch (Exception e) {
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
