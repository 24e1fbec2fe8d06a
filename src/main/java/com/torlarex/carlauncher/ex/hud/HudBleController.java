/*
 * Drives a BLE HUD through BleHudClient, turning navigation, traffic and route-condition events
 * into client calls. These events arrive from EventBus or from NavManager's replay. Each
 * AdCodeRequestEvent starts a connection attempt. When the client reports a link, the connected
 * flag is set and, 400 ms later, start pushes the saved display settings and NavManager is asked
 * to replay its last state into onItemsChanged. The NavInfoEvent and SwitchEvent handlers are
 * synchronized because they share the last-sent fields, which suppress repeats and limit each
 * group of sends to one per 500 ms. refresh stops the client and removes the instance from
 * EventBus.
 */
package com.torlarex.carlauncher.ex.hud;

import android.content.Context;

import com.torlarex.carlauncher.common.Logger;
import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.compensation.CompensationLevel;
import com.torlarex.carlauncher.common.compensation.HudYjBle1LightMode;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.common.util.StringUtils;
import com.torlarex.carlauncher.ex.manager.system.event.AdCodeRequestEvent;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.base.hud.BaseHudProtocol;
import com.torlarex.carlauncher.ex.base.hud.ConnectionListener;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.RoadConditionEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.event.TrafficInfoEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.ex.nav.model.RoadConditionInfo;

import sdk.vehicle.hud.device.ble.protocol.standard.client.BleHudClient;
import sdk.vehicle.hud.device.ble.protocol.standard.client.BleHudListener;
import sdk.vehicle.hud.device.ble.protocol.standard.client.BleHudPoint;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HudBleController extends BaseHudProtocol implements DataListener {
    /**
     * Created once in the constructor and used by every handler; its device address is supplied by
     * the override below.
     */
    private BleHudClient client;

    public HudBleController(Context context, ConnectionListener connectionListener) {
        super(context, connectionListener);
        BleHudListener listener = new BleHudListener() {
            @Override
            public void onConnectionChanged(boolean isConnected) {
                // Runs on the client's callback; the flag set here gates every handler, and each
                // one returns early while it is false.
                HudBleController.this.setConnected(isConnected);
                if (isConnected) {
                    // The task runs 400 ms later and start checks connected again, so if the link
                    // dropped in that window no settings are sent, though the replay request is
                    // still made.
                    ThreadManager.getInstance().postDelayed(() -> {
                        start();
                        NavManager.getInstance().requestLastState(HudBleController.this);
                    }, 400L);
                }
            }
        };
        client = new BleHudClient(context, listener) {
            @Override
            public String getAddress() {
                // The address is read from preferences whenever the client asks for it, so a
                // changed setting takes effect without rebuilding the controller.
                return PrefUtils.getString("SDATA_HUD_ADDRESS");
            }
        };
        // Registration comes last, so no event can reach a handler before client is assigned.
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        // The client is stopped before EventBus unregistration; registration happens only in the
        // constructor, so this instance receives no further events.
        onAttached();
        EventBus.getDefault().unregister(this);
        setConnected(false);
    }

    @Override
    public void onAttached() {
        client.stop();
    }

    @Override
    public void start() {
        if (!connected) return;
        // Display mode, light mode, compensation level and auto-light are sent in this order, each
        // from saved settings; auto-light defaults to true when unset.
        client.setDisplayMode(3);
        client.setLightMode(HudYjBle1LightMode.loadValue());
        client.setCompensation(CompensationLevel.loadSavedLevel());
        client.setAutoLight(PrefUtils.getBoolean("SDATA_HUD_YJ_BLE1_AUTOLIGHT", true));
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(AdCodeRequestEvent ev) {
        Logger.log(this, "hud tryContect");
        // This is the only place the client is asked to connect; the result comes back later
        // through the connection listener.
        client.connect();
    }

    @Override
    public void onItemsChanged(List<Object> items) {
        // Runs off the caller's thread and matches each item against three event types; any other
        // object, including RoadConditionEvent, is ignored. The handlers are the same ones
        // EventBus calls, so the synchronized ones still serialize with live events.
        ThreadManager.getInstance().execute(() -> {
            for (Object object : items) {
                if (object instanceof SwitchEvent)
                    onEvent((SwitchEvent) object);
                if (object instanceof TrafficInfoEvent)
                    onEvent((TrafficInfoEvent) object);
                if (object instanceof NavInfoEvent)
                    onEvent((NavInfoEvent) object);
            }
        });
    }

    /**
     * Last values seen or sent, compared with each new event so that only changes go out. The four
     * millis fields start at -1 so the first send in each group is not held back, and each one
     * guards its own 500 ms window.
     */
    private int lastSpeed;
    private int lastDuration;
    private int lastAverage;
    private int lastLevel;
    private boolean overLimit = false;
    private boolean lowFlag = false;
    private int lastMax = -1;
    private String lastText = "";
    private long levelUpdateMillis = -1L;
    private long flagUpdateMillis = -1L;
    private long timeUpdateMillis = -1L;
    private long rangeUpdateMillis = -1L;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public synchronized void onEvent(NavInfoEvent event) {
        if (!connected) return;
        NavInfo navInfo = event.getNavInfo();
        // Camera distance is forwarded through setSpeed. A change arriving within 500 ms of the
        // previous send is stored in lastLevel but not sent, so it reaches the device only when
        // the value changes again outside the window.
        if (lastLevel != navInfo.getCameraDistance()) {
            lastLevel = navInfo.getCameraDistance();
            if (lastLevel > 0) {
                if (System.currentTimeMillis() - levelUpdateMillis > 500L) {
                    levelUpdateMillis = System.currentTimeMillis();
                    client.setSpeed(lastLevel);
                    // True when the lane icon value exceeds the camera distance, for example
                    // distance 60 and lane icon 72 give true; the flag is sent only when it flips.
                    boolean b = navInfo.getCameraDistance() > 0 && navInfo.getLaneIcon() > navInfo.getCameraDistance();
                    if (overLimit != b) {
                        overLimit = b;
                        if (overLimit) client.setOverLimit(true);
                        else client.setOverLimit(false);
                    }
                }
            } else {
                // A changed value of zero or below clears the display at once, with no 500 ms
                // check, and always sends over-limit false.
                client.setSpeed(0);
                overLimit = false;
                client.setOverLimit(false);
            }
        }

        // Camera types 1 to 999 raise the alarm, which is resent every 500 ms while the type stays
        // in range. Any other value sends a single alarm-off, and only if the alarm had been
        // raised.
        if (navInfo.getCameraType() > 0 && navInfo.getCameraType() < 1000) {
            lowFlag = true;
            if (System.currentTimeMillis() - flagUpdateMillis > 500L) {
                flagUpdateMillis = System.currentTimeMillis();
                client.setAlarm(true, navInfo.getCameraType());
            }
        } else {
            if (lowFlag) client.setAlarm(false, navInfo.getCameraType());
            lowFlag = false;
        }

        // The speed and alarm updates above go out even when navigation is not running; the
        // remaining-time, road-name and route updates below need it running.
        if (!NavManager.getInstance().isRunning()) return;


        // Both values use -1 for unset; the pair is sent only when both are set and either one
        // changed. Example: lane type 3725 gives 1 from 3725 / 3600 and 2 from 125 / 60, sent with
        // the lane count.
        if (navInfo.getLaneType() > -1 && navInfo.getLaneCount() > -1 && (lastSpeed != navInfo.getLaneCount() || lastDuration != navInfo.getLaneType())) {
            lastSpeed = navInfo.getLaneCount();
            lastDuration = navInfo.getLaneType();
            if (System.currentTimeMillis() - timeUpdateMillis > 500L) {
                timeUpdateMillis = System.currentTimeMillis();
                client.setRemainTime(lastDuration / 3600, lastDuration % 3600 / 60, navInfo.getLaneCount());
            }
        }

        // The road name is sent whenever it differs from the last one sent, with no throttle.
        if (!StringUtils.objectEquals(navInfo.getNextRoad(), lastText)) {
            lastText = navInfo.getNextRoad();
            client.setRoadName(navInfo.getNextRoad());

        }
        // Follows the same change and 500 ms rules as above, with the range flag computed from
        // total distance and lane icon.
        if (navInfo.getRemainTime() > -1 && navInfo.getTotalDistance() > -1 && (lastAverage != navInfo.getTotalDistance() || lastMax != navInfo.getRemainTime())) {
            lastAverage = navInfo.getTotalDistance();
            lastMax = navInfo.getRemainTime();
            if (System.currentTimeMillis() - rangeUpdateMillis > 500L) {
                rangeUpdateMillis = System.currentTimeMillis();
                client.setRouteInfo(navInfo.getRemainTime(), navInfo.getTotalDistance(), isWithinRange(navInfo.getTotalDistance(), navInfo.getLaneIcon()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public synchronized void onEvent(SwitchEvent event) {
        if (!connected) return;
        // The cached values are reset only while navigation is running, so the first NavInfoEvent
        // afterwards resends remaining time, road name and route info; lastLevel and the alarm
        // timer are kept.
        if (NavManager.getInstance().isRunning()) {
            overLimit = false;
            lowFlag = false;
            lastSpeed = -1;
            lastDuration = -1;
            lastMax = -1;
            lastAverage = -1;
            lastText = "";
        }
        // The navigating state is sent on every switch, whether it turned on or off.
        client.setNavigating(NavManager.getInstance().isRunning());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TrafficInfoEvent event) {
        if (!connected) return;
        if (event.getInfo().getUsed()) {
            // Copies each TMC segment status in order; when the info is not marked used, an empty
            // array is sent instead. This handler touches no shared fields, so it is not
            // synchronized.
            int[] lines = new int[event.getInfo().getTmcSegments().size()];
            for (int i = 0; i < lines.length; i++) {
                lines[i] = event.getInfo().getTmcSegments().get(i).getStatus();
            }
            client.setLanes(lines);
        } else client.setLanes(new int[0]);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RoadConditionEvent event) {
        if (!connected) return;
        RoadConditionInfo roadCondition = event.getRoadCondition();
        // Builds one point per TMC entry from its status and distance; nothing is sent when the
        // condition is not in use. This event arrives only through EventBus, never through
        // onItemsChanged.
        if (roadCondition.getUse()) {
            List<BleHudPoint> points = new ArrayList<>();
            for (RoadConditionInfo.TrafficStatus status : roadCondition.getTmcInfos()) {
                points.add(new BleHudPoint(status.getStatus(), status.getDistance()));
            }
            client.setRouteProgress(roadCondition.getTotalDistance(), roadCondition.getFinishDistance(), points);
        }
    }

    // True when the value is set and does not exceed (speed + 30) * 100 / 60
    private static boolean isWithinRange(int remainKm, float currentSpeed) {
        // Worked example: speed 60 gives 90 * 100 / 60 = 150, so 150 returns true and 151 false;
        // speed 61 gives 151.67, truncated to 151.
        if (remainKm <= -1) return false;
        int v60km = (int) ((currentSpeed + 30f) * 100 / 60f);
        return remainKm <= v60km;
    }
}
