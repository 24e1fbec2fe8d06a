/*
 * A lazily created singleton that owns the active HUD protocol and reports its connection state.
 * init stores the context and calls refreshProtocol. refreshProtocol runs a task on ThreadManager
 * that, under a lock, calls refresh on the old protocol and builds a new one for the saved HUD
 * mode. Every protocol it creates shares one listener, which writes each connection change into
 * lastConfig and posts it. requestLast returns that same object on demand. init must run before
 * the first refresh, because the protocols are built with getContext().
 */
package com.torlarex.carlauncher.ex.base.hud;

import android.annotation.SuppressLint;
import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.lrc.SignatureCheck;
import com.torlarex.carlauncher.ex.ContextEx;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.flag.FlagConfig;
import com.torlarex.carlauncher.ex.hud.BleHud1;
import com.torlarex.carlauncher.ex.hud.BleHud2;
import com.torlarex.carlauncher.ex.hud.HudBleController;
import com.torlarex.carlauncher.ex.hud.HudSppController;
import com.torlarex.carlauncher.ex.hud.RemoteServiceHud;

import java.util.ArrayList;
import java.util.List;

public class HudProtocolManager extends ContextEx {
    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        @SuppressLint("StaticFieldLeak")
        private static final HudProtocolManager INSTANCE = new HudProtocolManager();
    }

    public static HudProtocolManager getInstance() {
        return HudProtocolManager.SingletonHolder.INSTANCE;
    }

    /**
     * The logged time covers only scheduling, because refreshProtocol builds the protocol
     * asynchronously.
     */
    public void init(Context context) {
        SignatureCheck.verify();
        long start = System.currentTimeMillis();
        setContext(context);
        refreshProtocol();
        Logger.log(this, "init time:" + (System.currentTimeMillis() - start));
    }

    /**
     * Null until the first refresh task has run, so isConnected returns false before then.
     */
    private BaseHudProtocol protocol;
    /**
     * Serializes refresh tasks so that two quick refreshes cannot interleave the teardown and
     * replacement of protocol.
     */
    private final byte[] lock = new byte[0];

    public BaseHudProtocol getProtocol() {
        return protocol;
    }

    public boolean isConnected() {
        return protocol != null && protocol.isActive();
    }

    public void disconnect() {
        // Calls start on the current protocol; this does nothing before the first protocol exists.
        if (protocol != null) protocol.start();
    }

    public void refreshProtocol() {
        ThreadManager.getInstance().execute(() -> {
            synchronized (lock) {
                if (protocol != null) protocol.refresh();
                // NONE_MODE and any unrecognized saved value fall to DefaultHudProtocol, so
                // protocol is never left null after a refresh.
                switch (HudModeOption.getSavedMode()) {
                    case HudModeOption.BLUETOOTH_MODE_ONE:
                        protocol = new BleHud1(getContext(), listener);
                        break;
                    case HudModeOption.BLUETOOTH_MODE_TWO:
                        protocol = new BleHud2(getContext(), listener);
                        break;
                    case HudModeOption.USB_MODE:
                        protocol = new RemoteServiceHud(getContext(), listener);
                        break;
                    case HudModeOption.SPP_MODE:
                        protocol = new HudSppController(getContext(), listener);
                        break;
                    case HudModeOption.BLE_MODE:
                        protocol = new HudBleController(getContext(), listener);
                        break;
                    default:
                        protocol = new DefaultHudProtocol(getContext(), listener);
                        break;

                }
            }
            // Logs outside the lock, so it may show a protocol that a later refresh has already
            // replaced.
            Logger.log(this, "refreshProtocl:" + protocol);
        });
    }

    private HudProtocolManager() {
    }

    /**
     * Shared by every protocol built in refreshProtocol; each change is written into the single
     * lastConfig through setFlag, and that same object is posted.
     */
    private final ConnectionListener listener = new ConnectionListener() {

        @Override
        public void onConnectionChanged(boolean connected) {
            lastConfig.setFlag(connected);
            post(lastConfig);
        }
    };

    /**
     * One instance is reused for every post and every requestLast, so all receivers see the same
     * object.
     */
    private final FlagConfig lastConfig = new FlagConfig();

    /**
     * Delivers the current lastConfig synchronously as a one-element list; the parameter hides the
     * listener field.
     */
    public void requestLast(DataListener listener) {
        Logger.log(this, "requestLast");
        List<Object> list = new ArrayList<>();
        list.add(lastConfig);
        listener.onItemsChanged(list);
    }

    public void destroy() {
        // Calls onAttached on the current protocol, if one exists.
        if (protocol != null) protocol.onAttached();
    }


}
