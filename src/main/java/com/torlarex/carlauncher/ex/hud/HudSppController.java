/*
 * Drives a HUD through BlePacketSender, forwarding navigation and traffic events from EventBus
 * while the connected flag is set. Each AdCodeRequestEvent starts a connection attempt. The
 * sender's state callback sets the flag, and 400 ms after a connect NavManager is asked to replay
 * its last state. Each NavInfoEvent is sent in full, and traffic segment statuses are translated
 * into one-byte codes before sending. refresh stops the sender's polling and unregisters from
 * EventBus.
 */
package com.torlarex.carlauncher.ex.hud;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.base.hud.BaseHudProtocol;
import com.torlarex.carlauncher.ex.base.hud.ConnectionListener;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.event.TrafficInfoEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;

import ble.packet.BlePacketSender;
import ble.packet.StateListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HudSppController extends BaseHudProtocol implements DataListener {
    /**
     * Created once in the constructor; every handler sends through it.
     */
    private final BlePacketSender client;

    public HudSppController(Context context, ConnectionListener connectionListener) {
        super(context, connectionListener);
        StateListener listener = new StateListener() {

            @Override
            public void onStateChanged(boolean connected) {
                // The flag set here gates every handler below, and each returns early while it is
                // false.
                HudSppController.this.setConnected(connected);
                if (connected) {
                    ThreadManager.getInstance().postDelayed(() -> {
                        start();
                        NavManager.getInstance().requestLastState(HudSppController.this);
                    }, 400L);
                }
            }
        };
        client = new BlePacketSender(context, listener) {
            @Override
            public String getAddress() {
                // The address is read from preferences whenever the sender asks, so a changed
                // setting applies without rebuilding the controller.
                return PrefUtils.getString("SDATA_HUD_ADDRESS");
            }
        };
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        // Polling stops before EventBus unregistration; registration happens only in the
        // constructor, so the instance receives no events afterwards.
        onAttached();
        EventBus.getDefault().unregister(this);
        setConnected(false);
    }

    @Override
    public void onAttached() {
        client.stopPolling();
    }


    @Override
    public void start() {
        if (!connected) return;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent ev) {
        Logger.log(this, "hud tryContect");
        // This is the only place a connection is started; the outcome arrives through the state
        // listener.
        client.connect();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NavInfoEvent event) {
        if (!connected) return;
        NavInfo navInfo = event.getNavInfo();
        // No values are cached or throttled here, so the device gets one update for every
        // NavInfoEvent received.
        client.updateNavigation(navInfo.getTotalDistance(), navInfo.getLaneCount(), navInfo.getRemainTime(), navInfo.getTotalDistance(), navInfo.getNextRoad(), navInfo.getCameraType(), navInfo.getCameraDistance());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SwitchEvent event) {
        if (!connected) return;
        // A command is sent only when the switch turns off; turning it on sends nothing.
        if (!event.getSwitchOn())
            client.sendSimpleCommand();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TrafficInfoEvent event) {
        if (!connected) return;
        // A null info returns without sending anything; info not marked used leaves lines null,
        // and that null is passed to sendPayload.
        if (event.getInfo() == null) return;
        byte[] lines = null;
        if (event.getInfo().getUsed()) {
            lines = new byte[event.getInfo().getTmcSegments().size()];
            // Translate each segment status into the byte code the device expects
            for (int i = 0; i < lines.length; i++) {
                int status = event.getInfo().getTmcSegments().get(i).getStatus();
                // Statuses below 13 pass through unchanged, 13 becomes 1 and 14 becomes 11. Larger
                // values map to codes cast to byte, so 128 is stored as -128. Checks run top down:
                // 31 gives 129, and 50 matches no list and falls to the final else as 0 because it
                // lies in 49 to 55. A value of 60 gives 128 from the branch before it.
                if (status < 13) {
                    lines[i] = (byte) status;
                } else if (status == 13) lines[i] = 1;
                else if (status == 14) lines[i] = 11;
                else if (status >= 15 && status <= 29) lines[i] = (byte) 128;
                else if (status == 30 || status == 32 || status == 36 || status == 39 ||
                        status == 41 || status == 71 || status == 79 || status == 63)
                    lines[i] = (byte) 128;
                else if (status == 31 || status == 34 || status == 37 || status == 43 || status == 47
                        || status == 64 || status == 72 || status == 76 || status == 82)
                    lines[i] = (byte) 129;

                else if (status == 33 || status == 35 || status == 38 || status == 45 || status == 65
                        || status == 74 || status == 77 || status == 80)
                    lines[i] = (byte) 131;
                else if (status == 40 || status == 44 || status == 66 || status == 73 || status == 75 || status == 78 || status == 81)
                    lines[i] = (byte) 133;
                else if (status == 67 || status == 83) lines[i] = (byte) 136;
                else if (status == 54 || status == 62 || status == 69) lines[i] = 0;
                else if (status >= 15 && (status < 49 || status > 55)) lines[i] = (byte) 128;
                else lines[i] = (byte) 0;
            }
        }
        client.sendPayload(lines);
    }

    @Override
    public void onItemsChanged(List<Object> items) {

    }

}
