/*
 * Connects the launcher's music widget to the FM app through its AIDL controller service.
 * connection registers callback on connect, and callback copies song and play-state pushes into
 * the shared fields and onto player, ignoring progress pushes. Each command runs on a worker
 * thread through runWhenBound, which rebinds when the binder is gone. start binds at once, and
 * each AdCodeRequestEvent re-checks the binding through bindOrRefresh.
 */
package com.torlarex.carlauncher.ex.plugin.music.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.torlarex.carlauncher.common.RemoteRunnable;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.b.j.music.MusicCallback;
import com.torlarex.carlauncher.ex.b.j.music.MusicPlugin;
import com.torlarex.carlauncher.view.activity.downloadManager.SignatureGuard;
import com.torlarex.carlauncher.view.popup.AntiTamper;

import aidl.remote.service.fm.FmCallback;
import aidl.remote.service.fm.FmService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FmMusicPlugin extends MusicPlugin {
    private String title;
    private String artist;
    private FmService service;
    private boolean playing = false;
    private FmCallback callback = new FmCallback.CallbackStub() {
        @Override
        public void onSongChanged(String title, String artist, String album) {
            FmMusicPlugin.this.title = title;
            FmMusicPlugin.this.artist = artist;
            // Song text goes to setLyric with false, and the album string is handed to setCover as
            // it is.
            FmMusicPlugin.this.player.setLyric(FmMusicPlugin.this.title, FmMusicPlugin.this.artist, false);
            FmMusicPlugin.this.player.setCover(album);
        }

        @Override
        public void onPlayStateChanged(boolean playing) {
            FmMusicPlugin.this.playing = playing;
            // The play flag is forwarded with false as the second argument, as on every setShuffle
            // call in this plugin.
            FmMusicPlugin.this.player.setShuffle(FmMusicPlugin.this.playing, false);
        }

        @Override
        public void onPlayProgress(int position, int duration) {

        }
    };

    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            service = FmService.InterfaceStub.asInterface(iBinder);
            // Unlike the DC plugin, a failed registration is only logged and the service is kept.
            try {
                service.registerCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            AntiTamper.check();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            try {
                service.registerCallback(null);
            } catch (RemoteException ignored) {
            }
            // State is reset so playing reads false until the service reports again; this also
            // makes previous() a no-op.
            service = null;
            playing = false;
            player.setShuffle(false, false);
        }
    };

    /**
     * A failure to bind is swallowed, leaving service null for the next refresh to retry.
     */
    private void bindService() {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.torlarex.dudu.fm2", "com.torlarex.dudu.fm2.service.ControllerService"));
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception ignored) {
        }
    }

    private void bindOrRefresh() {
        // A dead binder is unbound and cleared. The bind below runs only when the app is installed
        // and no service is held, so a live binding is left alone.
        try {
            if (service != null && !service.asBinder().pingBinder()) {
                context.unbindService(connection);
                service = null;
            }
        } catch (Exception ignored) {
        }
        if (AppManager.getInstance().hasApp("com.torlarex.dudu.fm2")) {
            if (service == null) {
                bindService();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent event) {
        bindOrRefresh();
    }

    @Override
    public void next() {
        runWhenBound(() -> {
            // Copied to a local so a concurrent disconnect cannot null the field between the check
            // and the call; when it is null, the command is skipped and runWhenBound's own rebind
            // is relied on.
            FmService service = this.service;
            if (service != null) {
                service.next();
            }
        });
    }

    @Override
    public void previous() {
        // Previous is sent only while the last reported state is playing; while paused, the call
        // is ignored.
        if (playing) {
            runWhenBound(() -> {
                FmService service = this.service;
                if (service != null) {
                    service.previous();
                }
            });
        }
    }

    @Override
    public void play() {
        runWhenBound(() -> {
            FmService service = this.service;
            if (service != null) {
                service.play();
            }
        });
    }

    @Override
    public void pause() {
        runWhenBound(() -> {
            FmService service = this.service;
            if (service != null) {
                service.pause();
            }
        });
    }

    @Override
    public void destroy() {
        // The callback is cleared before unbinding, while the binder may still be reachable. Each
        // step ignores failures, so destroy also works when nothing was bound.
        FmService service = this.service;
        if (service != null) {
            try {
                service.registerCallback(null);
            } catch (Exception ignored) {
            }
        }
        try {
            context.unbindService(connection);
        } catch (Exception ignored) {
        }
        EventBus.getDefault().unregister(this);
    }

    private void runWhenBound(RemoteRunnable runnable) {
        // Works as in the DC plugin: a live binder runs the command, otherwise the binding is
        // dropped and redone, and the command is not repeated.
        ThreadManager.getInstance().execute(() -> {
            try {
                if (service != null && service.asBinder().pingBinder()) {
                    runnable.run();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
            service = null;
            bindOrRefresh();
        });
    }

    @Override
    public void start(Context context, MusicCallback callback) {
        super.start(context, callback);
        SignatureGuard.verifySignature();
        // Binds directly, without the installed-app check that bindOrRefresh makes. EventBus
        // registration follows, so refresh events start only after the first bind attempt.
        bindService();
        EventBus.getDefault().register(this);
    }

    @Override
    public String getPackageName() {
        return "com.torlarex.dudu.fm2";
    }

    @Override
    public String getName() {
        return "晴天FM";
    }

}
