// Stands in for the standard-protocol BLE HUD SDK's client: the calls the app makes, each sent as
// one HudFrameClient frame (command byte below) over the app's GATT client.
package sdk.vehicle.hud.device.ble.protocol.standard.client;

import android.content.Context;

import app.util.hud.device.sdk.ble.client.HudFrameClient;

import java.util.List;
import java.util.UUID;

public abstract class BleHudClient extends HudFrameClient {
    public static final UUID SERVICE = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffb1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
    public static final int LIGHT_MODE = 0x02, COMPENSATION = 0x03, AUTO_LIGHT = 0x04, DISPLAY_MODE = 0x08,
            SPEED_LIMIT = 0x10, OVER_LIMIT = 0x11, ALARM = 0x12, REMAIN_TIME = 0x13, ROAD_NAME = 0x14,
            ROUTE_INFO = 0x15, NAVIGATING = 0x17, LANES = 0x18, ROUTE_PROGRESS = 0x19;

    private final BleHudListener listener;

    public BleHudClient(Context context, BleHudListener listener) {
        super(context, SERVICE, NOTIFY, WRITE);
        this.listener = listener;
    }

    @Override
    protected void onConnectionResult(boolean connected) {
        listener.onConnectionChanged(connected);
    }

    public void stop() {
        disconnect();
    }

    public void setDisplayMode(int mode) {
        send(DISPLAY_MODE, payload().u8(mode));
    }

    public void setLightMode(int mode) {
        send(LIGHT_MODE, payload().u8(mode));
    }

    public void setCompensation(int level) {
        send(COMPENSATION, payload().u8(level));
    }

    public void setAutoLight(boolean on) {
        send(AUTO_LIGHT, payload().bool(on));
    }

    public void setSpeed(int limit) {
        send(SPEED_LIMIT, payload().u16(limit));
    }

    public void setOverLimit(boolean over) {
        send(OVER_LIMIT, payload().bool(over));
    }

    public void setAlarm(boolean on, int type) {
        send(ALARM, payload().bool(on).u16(type));
    }

    public void setRemainTime(int hours, int minutes, int value) {
        send(REMAIN_TIME, payload().u8(hours).u8(minutes).i32(value));
    }

    public void setRoadName(String name) {
        send(ROAD_NAME, payload().text(name));
    }

    public void setRouteInfo(int value, int speed, boolean valid) {
        send(ROUTE_INFO, payload().i32(value).u16(speed).bool(valid));
    }

    public void setNavigating(boolean navigating) {
        send(NAVIGATING, payload().bool(navigating));
    }

    public void setLanes(int[] lanes) {
        Payload p = payload();
        for (int i = 0; i < lanes.length && i < 200; i++) p.u8(lanes[i]);
        send(LANES, p);
    }

    public void setRouteProgress(int total, int finished, List<BleHudPoint> points) {
        Payload p = payload().i32(total).i32(finished);
        for (int i = 0; i < points.size() && i < 40; i++) p.u8(points.get(i).status).i32(points.get(i).distance);
        send(ROUTE_PROGRESS, p);
    }
}
