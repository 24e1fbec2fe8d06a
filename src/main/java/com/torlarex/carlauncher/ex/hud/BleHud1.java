/*
 * Forwards navigation, traffic, vehicle and music events to a first-generation BLE HUD through a
 * BleHudClient whose device address comes from preferences. A ConnectEvent starts the connection.
 * Once the client reports success, start() pushes the stored HUD settings after a 400 ms delay and
 * the last navigation state is requested, with this object passed as the DataListener.
 * onItemsChanged feeds replayed items into the same handlers the EventBus calls. The NavInfoEvent
 * handler keeps last-sent values in fields so unchanged data is not resent, and limits several
 * kinds of update to one send per 500 ms. SwitchEvent resets most of those caches while navigation
 * is running, and refresh() tears the client and bus registration down.
 */
package com.torlarex.carlauncher.ex.hud;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.compensation.HudBle1LightMode;
import com.torlarex.carlauncher.common.compensation.HudBle1SpeedCompensation;
import com.torlarex.carlauncher.common.compensation.HudBle1Type;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.base.hud.BaseHudProtocol;
import com.torlarex.carlauncher.ex.base.hud.ConnectionListener;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.event.DistanceEvent;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.RoadConditionEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.event.TrafficInfoEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.ex.nav.model.RoadConditionInfo;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;

import app.util.hud.device.sdk.ble.client.v1.BleHudClient;
import app.util.hud.device.sdk.ble.client.v1.BleHudListener;
import app.util.hud.device.sdk.ble.client.v1.BleHudPoint;
import app.util.hud.device.sdk.ble.client.v1.type.NotifyType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleHud1 extends BaseHudProtocol implements DataListener {
    /**
     * Holds the over-speed state last sent; setOverSpeed is called only when the newly computed
     * state differs from this.
     */
    private boolean overLimit = false;
    /**
     * Set while the camera type is in 1..999, so that exactly one off message is sent when the
     * type leaves that range.
     */
    private boolean alarmOn = false;
    private final BleHudClient hud;
    /**
     * Change caches for NavInfoEvent: lastSpeedValue holds getLaneCount(), lastRemainTime
     * getLaneType(), lastRemainHours getRemainTime(), lastCurrentSpeed getTotalDistance() and
     * lastRouteDist getCameraDistance(); -1 makes the next valid value count as a change.
     */
    private int lastSpeedValue;
    private int lastRemainTime;
    private int lastRemainHours = -1;
    /**
     * Last road name sent; emptied on SwitchEvent so the next name is sent again.
     */
    private String lastAddress = "";

    private int lastCurrentSpeed;
    private int lastRouteDist;

    /**
     * Send timestamps for the 500 ms throttles; -1 lets the first update through immediately.
     */
    private long lastLaneSendTime = -1;
    private long lastFlashSendTime = -1;
    private long lastGuideSendTime = -1;
    private long lastSpeedSendTime = -1;

    public BleHud1(Context context, ConnectionListener listener) {
        super(context, listener);
        BleHudListener hud1Listener = new BleHudListener() {
            @Override
            public void onConnectChanged(boolean z) {
                // The connection state is recorded first so start() and the handlers see it; on
                // success the settings push and the state request run 400 ms later.
                setConnected(z);
                if (z) {
                    ThreadManager.getInstance().postDelayed(() -> {
                        start();
                        NavManager.getInstance().requestLastState(BleHud1.this);
                    }, 400);
                }
            }
        };
        hud = new BleHudClient(context, hud1Listener) {
            @Override
            public String getAddress() {
                // The address is read from preferences each time the client asks for it.
                return PrefUtils.getString("SDATA_HUD_ADDRESS");
            }
        };
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        // Closes the client, then stops bus delivery and marks the object disconnected; only the
        // constructor registers with EventBus, so afterwards this instance gets no bus events.
        onAttached();
        EventBus.getDefault().unregister(this);
        setConnected(false);
    }

    @Override
    public void onAttached() {
        hud.close();
    }

    @Override
    public void start() {
        if (!connected) return;
        // Each setting is loaded from stored values; auto light defaults to true when unset.
        hud.setHudType(HudBle1Type.loadValue());
        hud.setLightMode(HudBle1LightMode.loadValue());
        hud.setSpeedCompensation(HudBle1SpeedCompensation.loadValue());
        hud.setAutoLight(PrefUtils.getBoolean("SDATA_HUD_CLB_BLE1_AUTOLIGHT", true));
    }


    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event) {
        Logger.log(this, "hud tryContect");
        // Runs on a bus background thread; connect() is called without looking at the connected
        // flag.
        hud.connect();
    }

    @Override
    public void onItemsChanged(List<Object> lists) {
        // Replayed items are handled on the ThreadManager executor in list order; only
        // SwitchEvent, TrafficInfoEvent and NavInfoEvent are dispatched, and other items are
        // ignored.
        ThreadManager.getInstance().execute(() -> {
            for (Object item : lists) {
                if (item instanceof SwitchEvent) {
                    onEvent((SwitchEvent) item);
                }
                if (item instanceof TrafficInfoEvent) {
                    onEvent((TrafficInfoEvent) item);
                }
                if (item instanceof NavInfoEvent) {
                    onEvent((NavInfoEvent) item);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NavInfoEvent event) {
        if (!connected) return;
        NavInfo navInfo = event.getNavInfo();

        // Acts only when the camera distance changes: a positive value is sent at most once per
        // 500 ms, while zero or below clears the limit and over-speed at once. The cache is
        // updated before the throttle check, so a change arriving within 500 ms of the previous
        // send goes out only when the value changes again.
        if (lastRouteDist != navInfo.getCameraDistance()) {
            lastRouteDist = navInfo.getCameraDistance();
            if (lastRouteDist > 0) {
                if (System.currentTimeMillis() - lastLaneSendTime > 500) {
                    lastLaneSendTime = System.currentTimeMillis();
                    hud.sendSpeedLimit(lastRouteDist);
                    // Over when the lane icon value exceeds the camera distance; e.g. camera
                    // distance 60 and lane icon 72 give true.
                    boolean isOver = (navInfo.getCameraDistance()) > 0 && (navInfo.getLaneIcon() > navInfo.getCameraDistance());
                    if (overLimit != isOver) {
                        overLimit = isOver;
                        if (isOver) {
                            hud.setOverSpeed(true);
                        } else {
                            hud.setOverSpeed(false);
                        }
                    }
                }
            } else {
                hud.sendSpeedLimit(0);
                hud.setOverSpeed(false);
            }
        }

        // A type in 1..999 is re-sent as on at most every 500 ms; outside that range, off is sent
        // once and only if on was sent before.
        if (navInfo.getCameraType() > 0 && navInfo.getCameraType() < 1000) {
            alarmOn = true;
            if (System.currentTimeMillis() - lastFlashSendTime > 500) {
                lastFlashSendTime = System.currentTimeMillis();
                hud.sendCamera(true, navInfo.getCameraType());
            }
        } else {
            if (alarmOn) {
                hud.sendCamera(false, navInfo.getCameraType());
            }
            alarmOn = false;
        }

        // Guidance data goes out only while NavManager reports navigation running.
        if (NavManager.getInstance().isRunning()) {
            // Both values must be at least 0, and a change in either one triggers the send.
            boolean valid = navInfo.getLaneType() > -1 && navInfo.getLaneCount() > -1;
            if (valid && (lastSpeedValue != navInfo.getLaneCount() || lastRemainTime != navInfo.getLaneType())) {
                lastSpeedValue = navInfo.getLaneCount();
                lastRemainTime = navInfo.getLaneType();
                if (System.currentTimeMillis() - lastGuideSendTime > 500) {
                    lastGuideSendTime = System.currentTimeMillis();
                    int remainTime = lastRemainTime;
                    // Lane type is split as seconds into hours and minutes; e.g. 3725 gives 1 hour
                    // and 125 / 60 = 2 minutes, and the leftover 5 seconds are dropped.
                    int remainHours = remainTime / 3600;
                    int remainMinutes = (remainTime % 3600) / 60;
                    hud.sendRemainTime(remainHours, remainMinutes, navInfo.getLaneCount());
                }
            }

            // The road name is sent without a throttle whenever it differs from the last one sent.
            if (!StringUtils.objectEquals((Object) navInfo.getNextRoad(), (Object) lastAddress)) {
                lastAddress = navInfo.getNextRoad();
                hud.sendRoadName(navInfo.getNextRoad());
            }

            // Remain time and total distance go out together when both are at least 0 and either
            // changed, at most once per 500 ms; the flag is isValidSpeed of total distance against
            // the lane icon value.
            if (navInfo.getRemainTime() > -1 && navInfo.getTotalDistance() > -1 && (lastCurrentSpeed != navInfo.getTotalDistance() || lastRemainHours != navInfo.getRemainTime())) {
                lastCurrentSpeed = navInfo.getTotalDistance();
                lastRemainHours = navInfo.getRemainTime();
                if (System.currentTimeMillis() - lastSpeedSendTime > 500) {
                    lastSpeedSendTime = System.currentTimeMillis();
                    hud.sendSpeed(navInfo.getRemainTime(), navInfo.getTotalDistance(), BleHud1.isValidSpeed(navInfo.getTotalDistance(), navInfo.getLaneIcon()));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SwitchEvent event) {
        if (!connected) return;
        // While navigation runs, every NavInfo cache except lastRouteDist is reset so the next
        // NavInfoEvent resends, and the vehicle display is cleared; the navigating state is sent
        // either way.
        if (NavManager.getInstance().isRunning()) {
            overLimit = false;
            alarmOn = false;
            lastSpeedValue = -1;
            lastRemainTime = -1;
            lastRemainHours = -1;
            lastCurrentSpeed = -1;
            lastAddress = "";
            hud.sendVehicle(false, (byte) 0, (byte) 0, 0);
        }
        hud.setNavigating(NavManager.getInstance().isRunning());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TrafficInfoEvent event) {
        if (!connected) return;
        // Unused traffic info sends an empty array instead of segments.
        if (!(event.getInfo().getUsed())) {
            hud.sendTmc(new int[0]);
            return;
        }
        int[] tmc = new int[event.getInfo().getTmcSegments().size()];
        for (int i = 0; i < tmc.length; i++) {
            int type = event.getInfo().getTmcSegments().get(i).getStatus();
            // Listed status codes map directly to a HUD value; others take the default, which is 1
            // for codes of 15 and up outside 49..55 and 6 otherwise. For example, 16 gives 2, 30
            // gives 1, 50 gives 6 and 10 gives 6.
            switch (type) {
                case 16: case 31: case 34: case 37: case 43: case 47: case 64: case 72: case 76: case 82: tmc[i] = 2; break;
                case 18: case 33: case 35: case 38: case 45: case 65: case 74: case 77: case 80: tmc[i] = 3; break;
                case 20: case 23: case 40: case 44: case 66: case 67: case 73: case 75: case 78: case 81: case 83: tmc[i] = 4; break;
                case 54: case 62: case 69: tmc[i] = 5; break;
                case 1: case 2: case 11: case 14: tmc[i] = 7; break;
                case 3: case 4: case 12: tmc[i] = 8; break;
                case 5: case 8: tmc[i] = 9; break;
                default: tmc[i] = (type >= 15 && (type < 49 || type > 55)) ? 1 : 6;
            }
        }
        hud.sendTmc(tmc);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RoadConditionEvent event) {
        if (!connected) return;
        RoadConditionInfo roadInfo = event.getRoadCondition();
        // Each traffic status becomes a point of status and distance; nothing is sent when the
        // info is not in use, and these sends are not throttled.
        if (roadInfo.getUse()) {
            List<BleHudPoint> points = new ArrayList<>();
            for (RoadConditionInfo.TrafficStatus status : roadInfo.getTmcInfos()) {
                points.add(new BleHudPoint(status.getStatus(), status.getDistance()));
            }
            hud.sendRoadCondition(roadInfo.getTotalDistance(), roadInfo.getFinishDistance(), points);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DistanceEvent event) {
        if (!connected) return;
        // Vehicle data is shown only when the gear equals 1. Speed and rpm are cast to byte,
        // keeping their low 8 bits, so 200 becomes -56, and the fuel level is truncated to int.
        if (event.getDistance() != null && event.getDistance().getGear() == 1) {
            hud.sendVehicle(true, (byte) event.getDistance().getSpeed(), (byte) event.getDistance().getRpm(), (int) event.getDistance().getFuelLevel());
        } else {
            hud.sendVehicle(false, (byte) 0, (byte) 0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MusicRefreshInfo event) {
        // No connection check is made here; the text is title and artist joined by a hyphen, e.g.
        // "A" and "B" give "A-B".
        hud.sendNotification(NotifyType.MUSIC, event.getTitle() + "-" + event.getArtist());
    }

    //数值不小于0且不超过 (限速 + 30) / 0.6 时返回 true
    private static boolean isValidSpeed(int curSpeed, float limitSpeed) {
        // The int cast truncates the bound; e.g. limit 50 gives 80 * 100 / 60 = 133.3, so 0..133
        // pass and -1 does not.
        return curSpeed > -1 && curSpeed <= (int) ((limitSpeed + 30) * 100 / 60);
    }

}
