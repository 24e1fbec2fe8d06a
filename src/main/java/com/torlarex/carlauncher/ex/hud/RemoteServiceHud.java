/*
 * Binds explicitly to a HUD service in a separate app and forwards music text to it as broadcasts.
 * Binding starts in the constructor; once the service connects, a callback is registered, and its
 * state reports set the connected flag. Each AdCodeRequestEvent checks whether the binder is still
 * alive and rebinds when the binder is dead or missing and the app is installed. Music events
 * become broadcast intents and never pass through the binder. refresh unregisters the callback,
 * unbinds and leaves EventBus.
 */
package com.torlarex.carlauncher.ex.hud;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.appinfo.AppManager;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.base.hud.BaseHudProtocol;
import com.torlarex.carlauncher.ex.base.hud.ConnectionListener;
import com.torlarex.carlauncher.ex.music.event.MusicEventAlbumText;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.view.popup.AntiTamper;

import notification.type.NotificationSource;
import sdk.vehicle.hud.remote.HudRemote;
import sdk.vehicle.hud.remote.HudStateCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteServiceHud extends BaseHudProtocol {
    /**
     * Null until the service connects; cleared again when callback registration fails, when the
     * service disconnects, or when reconnectService finds the binder dead.
     */
    private HudRemote hudService;

    public RemoteServiceHud(Context context, ConnectionListener connectionListener) {
        super(context, connectionListener);
        bindHudService();
        EventBus.getDefault().register(this);
    }

    private HudStateCallback hudStateListener = new HudStateCallback.Stub() {
        @Override
        public void onStateChanged(boolean state) {
            // The field is assigned directly, and then setConnected is called with the same value.
            RemoteServiceHud.this.connected = state;
            Logger.log(RemoteServiceHud.this, "HudState:" + state);
            setConnected(state);
        }
    };

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // This is assigned before registration and cleared below if registerCallback fails.
            hudService = HudRemote.Stub.asInterface(service);
            try {
                // If registration throws, the service is unbound and the reference cleared, so a
                // later reconnectService call can bind again if the app is present.
                hudService.registerCallback(hudStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
                try {
                    getContext().unbindService(this);
                } catch (Exception e1) {
                }
                hudService = null;
            }
            AntiTamper.check();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                // Removing the callback from a service that is already gone may throw; that
                // exception is ignored and the reference is cleared either way.
                if (hudService != null)
                    hudService.registerCallback(null);
            } catch (RemoteException e) {
            }
            hudService = null;
        }
    };

    private void sendHudMessage(String t) {
        Intent i1 = new Intent();
        i1.setAction("DUDU_USB_HUD_MESSAGE");
        // Each message carries the music source type and the text as extras; as a broadcast, it is
        // sent whether or not the binder is connected.
        i1.putExtra("SEND_MESSAGE_TYPE", NotificationSource.MUSIC);
        i1.putExtra("SEND_MESSAGE", t);
        getContext().sendBroadcast(i1);
    }

    private void bindHudService() {
        try {
            Intent intent = new Intent();
            // A failure here is only printed, and hudService stays null until a later rebind.
            ComponentName component = new ComponentName("com.torlarex.dudu.uble", "com.torlarex.dudu.uble.service.HudDeviceService");
            intent.setComponent(component);
            getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reconnectService() {
        try {
            // pingBinder returning false means the remote process is gone; the stale binding is
            // dropped first so the check below can bind again.
            if (hudService != null && !hudService.asBinder().pingBinder()) {
                getContext().unbindService(connection);
                hudService = null;
            }
        } catch (Exception e) {

        }
        // Binding is attempted only when the app is installed and no service is held, so a held
        // service is not bound a second time.
        if (AppManager.getInstance().hasApp("com.torlarex.dudu.uble") && hudService == null) {
            bindHudService();
        }
    }

    @Override
    public void refresh() {
        try {
            if (hudService != null)
                hudService.registerCallback(null);
        } catch (Exception e) {
        }
        try {
            // This runs in its own try. If unbind throws, for example because nothing is bound,
            // the EventBus call below still runs.
            getContext().unbindService(connection);
        } catch (Exception e) {
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void start() {

    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent ev) {
        //断开后再唤起
        reconnectService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicEventAlbumText ev) {
        // Sent only when the lyrics preference is on, which defaults to off; the text "Hello" goes
        // out as "[Hello]". Unlike the other handlers, this one runs on the main thread.
        if (PrefUtils.getBoolean("SDATA_HUD_CLB_BLE2_SHOW_LRC", false))
            sendHudMessage("[" + ev.getText() + "]");
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MusicRefreshInfo ev) {
        // Sent on every refresh with no preference or connection check; title "A" and artist "B"
        // give "A-B".
        sendHudMessage(ev.getTitle() + "-" + ev.getArtist());
    }
}
