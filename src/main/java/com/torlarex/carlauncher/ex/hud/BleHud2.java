/*
 * Forwards navigation, traffic, vehicle, music, fuel and tyre-pressure events to a
 * second-generation BLE HUD through a Hud2Client addressed from preferences. A ConnectEvent starts
 * the connection. On success, after 400 ms, the stored settings are pushed, any camera alert is
 * switched off and the last navigation state is requested, with replayed items dispatched through
 * onItemsChanged. DistanceEvent only caches vehicle data in guideInfo. While navigating, each
 * NavInfoEvent sends one combined packet carrying that cached data; otherwise it sends only camera
 * alerts. Device data reported by the HUD is wrapped in a Bounds and passed to post().
 */
package com.torlarex.carlauncher.ex.hud;

import android.content.Context;

import com.torlarex.carlauncher.common.ThreadManager;
import com.torlarex.carlauncher.common.compensation.HudBle2LightMode;
import com.torlarex.carlauncher.common.compensation.HudBle2UiStyle;
import com.torlarex.carlauncher.common.util.PrefUtils;
import com.torlarex.carlauncher.ex.base.DataListener;
import com.torlarex.carlauncher.ex.base.hud.BaseHudProtocol;
import com.torlarex.carlauncher.ex.base.hud.ConnectionListener;
import com.torlarex.carlauncher.ex.base.hud.data.model.Bounds;
import com.torlarex.carlauncher.ex.music.event.MusicEventAlbumText;
import com.torlarex.carlauncher.ex.music.event.MusicRefreshInfo;
import com.torlarex.carlauncher.ex.nav.NavManager;
import com.torlarex.carlauncher.ex.nav.event.DistanceEvent;
import com.torlarex.carlauncher.ex.nav.event.NavInfoEvent;
import com.torlarex.carlauncher.ex.nav.event.RoadConditionEvent;
import com.torlarex.carlauncher.ex.nav.event.SwitchEvent;
import com.torlarex.carlauncher.ex.nav.event.TrafficInfoEvent;
import com.torlarex.carlauncher.ex.nav.model.NavInfo;
import com.torlarex.carlauncher.ex.nav.model.RoadConditionInfo;
import com.torlarex.carlauncher.ex.nav.model.VehicleData;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigSecondary;
import com.torlarex.carlauncher.ex.event.ready.ReadyEvent;
import com.torlarex.carlauncher.ex.manager.system.event.ConnectEvent;

import app.util.hud.device.sdk.ble.client.v2.Hud2Client;
import app.util.hud.device.sdk.ble.client.v2.Hud2Listener;
import app.util.hud.device.sdk.ble.client.v2.Hud2Point;
import notification.type.NotificationSource;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleHud2 extends BaseHudProtocol implements DataListener {
    /**
     * Assigned in the constructor; the listener's delayed callback reads it 400 ms after a
     * connect, by which time it is set.
     */
    private Hud2Client hud;
    /**
     * True after a camera-on message was sent outside navigation, so that the off message is sent
     * only once.
     */
    private boolean cameraSend = false;
    /**
     * Latest vehicle data from DistanceEvent; read by the NavInfoEvent handler and cleared on
     * SwitchEvent.
     */
    private VehicleData guideInfo;

    public BleHud2(Context context, ConnectionListener listener) {
        super(context, listener);
        Hud2Listener hud2Listener = new Hud2Listener() {
            @Override
            public void onConnectChanged(boolean isOk) {
                setConnected(isOk);
                if (isOk) {
                    ThreadManager.getInstance().postDelayed(() -> {
                        start();
                        // Switches off any camera alert before the last navigation state is
                        // replayed.
                        hud.sendCamera(false, 0, (short) 0);
                        NavManager.getInstance().requestLastState(BleHud2.this);
                    }, 400);
                }
            }

            @Override
            public void onDeviceData(int day, int hour, int min, int second, int x, int y, int z) {
                // The seven values reported by the HUD are wrapped in a Bounds and handed to
                // post().
                post(new Bounds(day, hour, min, second, x, y, z));
            }
        };
        hud = new Hud2Client(context, hud2Listener) {
            @Override
            public String getAddress() {
                return PrefUtils.getString("SDATA_HUD_ADDRESS");
            }
        };
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        onAttached();
        // Closes the client, then stops bus delivery; only the constructor registers, so this
        // instance receives no further bus events.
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
        hud.setLightMode(HudBle2LightMode.loadValue());
        // The close-screen time defaults to 20 and is narrowed to short.
        hud.setCloseScreenTime((short) PrefUtils.getInt("SDATA_HUD_CLB_BLE2_CLOSE_SCREEN", 20));
        // Three speed thresholds default to 0 and two further values default to 30 and 70; each is
        // narrowed to byte.
        hud.setSpeedAlarm((byte) PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED1", 0), (byte) PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED2", 0), (byte) PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED3", 0),
                (byte) PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED1_QUJIAN", 30), (byte) PrefUtils.getInt("SDATA_HUD_CLB_BLE2_SPEED2_QUJIAN", 70));
    }

    public void cycleDisplayMode() {
        // Steps the stored UI style through 0..4 and wraps, e.g. 2 becomes 3 and 4 becomes 0. The
        // new value is saved even while disconnected, but the HUD is updated only when connected.
        int value = HudBle2UiStyle.loadValue();
        if (value == 4) {
            value = 0;
        } else {
            value++;
        }
        HudBle2UiStyle.save(value);
        if (!connected) return;
        sendDisplayMode();
    }

    public void sendDisplayMode() {
        if (!connected) return;
        // Sends whatever style is stored, so it also reflects a value saved while disconnected.
        hud.setUiStyle(HudBle2UiStyle.loadValue());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConnectEvent event) {
        // Called on a bus background thread without looking at the connected flag.
        hud.connect();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(NavInfoEvent event) {
        if (!connected) return;
        NavInfo navInfo = event.getNavInfo();
        if (NavManager.getInstance().isRunning() && navInfo != null) {

            // Lane type is treated as seconds; e.g. 3725 gives 1 hour, 125 / 60 = 2 minutes and
            // 125 % 60 = 5 seconds.
            int remainHour = navInfo.getLaneType() / 3600;
            int remainMin = (navInfo.getLaneType() % 3600) / 60;
            int remainSecond = (navInfo.getLaneType() % 3600) % 60;

            // Vehicle fields stay zero and false unless cached data exists with gear equal to 1.
            byte speed = 0;
            byte rpmI = 0;
            int oilPrI = 0;
            boolean carOb = false;
            if (guideInfo != null) {
                if (guideInfo.getGear() == 1) {
                    carOb = true;
                    speed = (byte) guideInfo.getSpeed();
                    rpmI = (byte) guideInfo.getRpm();
                    oilPrI = (int) guideInfo.getFuelLevel();
                }
            }
            // The second value is turn type minus lane count, and remain time is passed twice. The
            // speed flag is isValidSpeed of total distance against lane icon, and the over flag
            // needs a positive camera distance and type plus a lane icon above the distance.
            hud.sendNavInfo(navInfo.getTurnType(), navInfo.getTurnType() - navInfo.getLaneCount(), (byte) remainHour, (byte) remainMin, (byte) remainSecond,
                    navInfo.getRemainTime(), navInfo.getRemainTime(), navInfo.getTotalDistance(), BleHud2.isValidSpeed(navInfo.getTotalDistance(), navInfo.getLaneIcon()),
                    navInfo.getCameraType() > 0, (short) navInfo.getCameraType(), navInfo.getCameraDistance(), navInfo.getCameraDistance() > 0 && navInfo.getCameraType() > 0 && navInfo.getLaneIcon() > navInfo.getCameraDistance(), carOb, speed, rpmI, oilPrI);
            // The road name is resent on every update while navigating, with no change check.
            if (navInfo.getNextRoad() != null) {
                hud.sendRoadName(navInfo.getNextRoad());
            }
        } else {
            // Reached when navigation is not running or navInfo is null; only the first case sends
            // anything.
            if (navInfo != null) {
                // A camera type in 1..999 is sent with its distance on every update; off is sent
                // once when the type leaves that range.
                if (navInfo.getCameraType() > 0 && navInfo.getCameraType() < 1000) {
                    hud.sendCamera(true, navInfo.getCameraDistance(), (short) navInfo.getCameraType());
                    cameraSend = true;
                } else {
                    if (cameraSend) {
                        hud.sendCamera(false, 0, (short) 0);
                    }
                    cameraSend = false;
                }
            }
        }
    }

    @Override
    public void onItemsChanged(List<Object> lists) {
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
    public void onEvent(SwitchEvent event) {
        if (!connected) return;
        // Drops cached vehicle data so a new route does not show it until the next DistanceEvent.
        guideInfo = null;
        hud.setNavigating(NavManager.getInstance().isRunning());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(TrafficInfoEvent event) {
        if (!connected) return;
        if (!(event.getInfo().getUsed())) {
            hud.sendTmc(new int[0]);
            return;
        }

        int[] tmc = new int[event.getInfo().getTmcSegments().size()];
        for (int i = 0; i < tmc.length; i++) {
            int type = event.getInfo().getTmcSegments().get(i).getStatus();
            // Listed status codes map directly to a HUD value; others take the default, which is 1
            // for codes of 15 and up outside 49..55 and 6 otherwise. For example, 18 gives 3, 30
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

    /**
     * Time of the last road-condition send; -1 makes the first update pass the 10 s check.
     */
    private long lastPathTime = -1;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RoadConditionEvent event) {
        if (!connected) return;
        RoadConditionInfo roadInfo = event.getRoadCondition();
        if (roadInfo.getUse()) {
            //节流
            if (System.currentTimeMillis() - lastPathTime > 1000 * 10 || roadInfo.getFinishDistance() == roadInfo.getResidualDistance()) {
                List<Hud2Point> points = new ArrayList<>();
                for (RoadConditionInfo.TrafficStatus status : roadInfo.getTmcInfos()) {
                    points.add(new Hud2Point(status.getStatus(), status.getDistance()));
                }
                lastPathTime = System.currentTimeMillis();
                hud.sendRoadCondition(roadInfo.getTotalDistance(), roadInfo.getFinishDistance(), points);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(DistanceEvent event) {
        if (!connected) return;
        // Only caches the data; it reaches the HUD with the next NavInfoEvent while navigating,
        // and a null value turns the vehicle fields off.
        guideInfo = event.getDistance();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicEventAlbumText event) {
        if (!connected) return;
        if (PrefUtils.getBoolean("SDATA_HUD_CLB_BLE2_SHOW_LRC", false)) {
            hud.sendNotification(NotificationSource.MUSIC, "[" + event.getText() + "]");
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MusicRefreshInfo event) {
        if (!connected) return;
        hud.sendNotification(NotificationSource.MUSIC, event.getTitle() + "-" + event.getArtist());
    }

    /**
     * -1 means no warning yet. Once set, it only decreases until the level is back at or above the
     * threshold, so each lower percentage warns once.
     */
    private int lastFuelWarning = -1;

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConfigSecondary event) {
        if (!connected) return;
        // -1 is ignored, and the check below also skips 0.
        if (event.getOilConsumption() == -1) return;
        if (event.getOilConsumption() > 0) {
            //油量提太频繁
            int warnValue = PrefUtils.getInt("SDATA_TY_WARN_YOULIANG", 10);
            // With the default threshold of 10, readings 9, 9, 8, 12, 7 warn at 9, stay silent at
            // the second 9, warn at 8, reset at 12 and warn again at 7.
            if (event.getOilConsumption() < warnValue && (lastFuelWarning < 0 || event.getOilConsumption() < lastFuelWarning)) {
                lastFuelWarning = event.getOilConsumption();
                hud.sendNotification(NotificationSource.MESSAGE, "当前油量仅剩" + lastFuelWarning + "%");
            } else if (event.getOilConsumption() >= warnValue) {
                lastFuelWarning = -1;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ReadyEvent event) {
        if (!connected) return;
        // Runs only when the preference is on (default off); limits default to 2 and 3.5.
        if (PrefUtils.getBoolean("SDATA_LAUNCHER_WARN_TY", false)) {
            float maxValue = PrefUtils.getFloat("SDATA_TY_WARN_NUM_MAX", 3.5F);
            float minValue = PrefUtils.getFloat("SDATA_TY_WARN_NUM_MIN", 2f);
            String alert = "";
            boolean alerted = false;
            // Each ratio that is non-null, positive and outside min..max appends its position
            // label with a trailing comma, and one notification lists them all. For example, 1.8
            // for the first ratio and 2.5 for the others adds only the first label.
            if (event.getLowerRatio() != null && event.getLowerRatio() > 0 && (event.getLowerRatio() < minValue || event.getLowerRatio() > maxValue)) {
                alert += "左前,";
                alerted = true;
            }
            if (event.getUpperRatio() != null && event.getUpperRatio() > 0 && (event.getUpperRatio() < minValue || event.getUpperRatio() > maxValue)) {
                alert += "右前,";
                alerted = true;
            }
            if (event.getScaleRatio() != null && event.getScaleRatio() > 0 && (event.getScaleRatio() < minValue || event.getScaleRatio() > maxValue)) {
                alert += "左后,";
                alerted = true;
            }
            if (event.getOffsetRatio() != null && event.getOffsetRatio() > 0 && (event.getOffsetRatio() < minValue || event.getOffsetRatio() > maxValue)) {
                alert += "右后,";
                alerted = true;
            }
            if (alerted) {
                hud.sendNotification(NotificationSource.MESSAGE, alert + "胎压过低,请检查胎压!");
            }
        }
    }

    //数值不小于0且不超过 (限速 + 30) / 0.6 时返回 true
    private static boolean isValidSpeed(int curSpeed, float limitSpeed) {
        // The int cast truncates the bound; e.g. limit 60 gives 90 * 100 / 60 = 150, so 0..150
        // pass.
        return curSpeed > -1 && curSpeed <= (int) ((limitSpeed + 30) * 100 / 60);
    }

}
