/*
 * Talks to a music app through a Messenger-based bound service. Binding is retried on each
 * CountdownTickEvent until a service messenger exists, and onServiceConnected then sends three
 * startup command codes. Commands go out as Message.what codes with replyTo set to replyMessenger,
 * whose MediaMessageHandler turns reply codes into MusicCallback progress, play state,
 * title/artist and cover updates. start has to run first: it creates the reply messenger on a
 * worker thread and registers for ticks, and sendCommand does nothing until both messengers exist.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.manager.system.event.CountdownTickEvent;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;
import com.torlarex.carlauncher.ex.nio.client.IntegrityGuard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WecarFlowMusicPlugin extends MusicPlugin {

    /**
     * Null until connected and reset to null on disconnect; the tick handler takes null as its cue
     * to bind again.
     */
    private Messenger serviceMessenger;
    private Messenger replyMessenger;

    /**
     * Static, so it holds no reference to the plugin, only the callback passed to it.
     */
    private static class MediaMessageHandler extends Handler {
        /**
         * Last author and title sent to the callback, used to skip repeated updates for the same
         * track.
         */
        private String author, title;
        private MusicCallback callback;

        public MediaMessageHandler(MusicCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 2006:
                        if (msg.getData() != null) {
                            // Progress values arrive as longs and are cast to int.
                            callback.setProgress((int) msg.getData().getLong("media_progress_current"), (int) msg.getData().getLong("media_progress_total"));
                        }
                        break;
                    case 2003:
                        // Code 2003 reports playing and then falls through into the 2008 handling.
                        callback.setShuffle(true, true);
                        // falls through to refresh the media info
                    case 2008:
                        if (msg.getData() != null) {
                            String author = msg.getData().getString("media_author");
                            String title = msg.getData().getString("media_name");
                            if (StringUtils.isEmpty(author)) {
                                // An empty author falls back to media_group_name.
                                author = msg.getData().getString("media_group_name");
                            }
                            // Updates are sent only when author or title changed; repeated 2008
                            // messages for the same track do not reset the cover.
                            if (!StringUtils.objectEquals(author, this.author) || !StringUtils.objectEquals(title, this.title)) {
                                this.author = author;
                                this.title = title;
                                callback.setLyric(title, author, false);
                                callback.setCover(msg.getData().getString("media_image"));
                            }
                        }
                        break;
                    case 2004:
                        callback.setShuffle(false, true);
                        break;
                    case 2007:
                        if (msg.getData() != null) {
                            callback.setShuffle(msg.getData().getBoolean("media_playing"), true);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(CountdownTickEvent event) {
        if (serviceMessenger == null) {
            bindWecarService();
        }
    }

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        IntegrityGuard.checkSignature();

        // replyMessenger is set asynchronously, so commands sent before the lambda runs are
        // dropped by sendCommand.
        ThreadManager.getInstance().execute(() -> replyMessenger = new Messenger(new MediaMessageHandler(callback)));
        EventBus.getDefault().register(this);
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        try {
            // unbindService throws if no bind ever happened; the exception is caught and printed.
            context.unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void next() {
        sendCommand(1001);
    }

    @Override
    public void previous() {
        sendCommand(1002);
    }

    @Override
    public void play() {
        sendCommand(1003);
    }

    @Override
    public void pause() {
        sendCommand(1004);
    }

    @Override
    public String getPackageName() {
        return "com.tencent.wecarflow";
    }

    @Override
    public String getName() {
        return "爱趣听";
    }

    private void sendCommand(int command) {
        // Commands are dropped, not queued, while either messenger is missing.
        if (serviceMessenger == null || replyMessenger == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = command;
        message.replyTo = replyMessenger;
        try {
            serviceMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void bindWecarService() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.wecarflow", "com.tencent.wecarflow.launcherwidget.UpdateWidgetService"));
            // The bind result is ignored; if another tick fires before onServiceConnected,
            // bindService is called again with the same connection.
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceMessenger = new Messenger(service);
            // Codes 3001, 1006 and 1007 are sent in this order right after connecting; replies
            // come back to replyMessenger.
            sendCommand(3001);
            sendCommand(1006);
            sendCommand(1007);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceMessenger = null;
            // A lost connection is reported to the player as not playing.
            player.setShuffle(false, true);
        }
    };
}
