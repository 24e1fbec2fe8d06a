// Stands in for the first-generation BLE HUD SDK's client: the calls the app makes, each sent as
// one HudFrameClient frame (command byte below) over the app's GATT client.
package app.util.hud.device.sdk.ble.client.v1;

import android.content.Context;

import app.util.hud.device.sdk.ble.client.HudFrameClient;
import app.util.hud.device.sdk.ble.client.v1.type.NotifyType;

import java.util.List;
import java.util.UUID;

public abstract class BleHudClient extends HudFrameClient {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final int HUD_TYPE = 0x01, LIGHT_MODE = 0x02, SPEED_COMPENSATION = 0x03, AUTO_LIGHT = 0x04,
            SPEED_LIMIT = 0x10, OVER_SPEED = 0x11, CAMERA = 0x12, REMAIN_TIME = 0x13, ROAD_NAME = 0x14,
            SPEED = 0x15, VEHICLE = 0x16, NAVIGATING = 0x17, TMC = 0x18, ROAD_CONDITION = 0x19, NOTIFICATION = 0x1A;

    private final BleHudListener listener;

    public BleHudClient(Context context, BleHudListener listener) {
        super(context, SERVICE, CHARACTERISTIC, CHARACTERISTIC);
        this.listener = listener;
    }

    @Override
    protected void onConnectionResult(boolean connected) {
        listener.onConnectChanged(connected);
    }

    public void close() {
        disconnect();
    }

    public void setHudType(int type) {
        send(HUD_TYPE, payload().u8(type));
    }

    public void setLightMode(int mode) {
        send(LIGHT_MODE, payload().u8(mode));
    }

    public void setSpeedCompensation(int value) {
        send(SPEED_COMPENSATION, payload().u8(value));
    }

    public void setAutoLight(boolean on) {
        send(AUTO_LIGHT, payload().bool(on));
    }

    public void sendSpeedLimit(int limit) {
        send(SPEED_LIMIT, payload().u16(limit));
    }

    public void setOverSpeed(boolean over) {
        send(OVER_SPEED, payload().bool(over));
    }

    public void sendCamera(boolean show, int type) {
        send(CAMERA, payload().bool(show).u16(type));
    }

    public void sendRemainTime(int hours, int minutes, int value) {
        send(REMAIN_TIME, payload().u8(hours).u8(minutes).i32(value));
    }

    public void sendRoadName(String name) {
        send(ROAD_NAME, payload().text(name));
    }

    public void sendSpeed(int value, int speed, boolean valid) {
        send(SPEED, payload().i32(value).u16(speed).bool(valid));
    }

    public void sendVehicle(boolean show, byte speed, byte rpm, int fuel) {
        send(VEHICLE, payload().bool(show).u8(speed).u8(rpm).u8(fuel));
    }

    public void setNavigating(boolean navigating) {
        send(NAVIGATING, payload().bool(navigating));
    }

    public void sendTmc(int[] tmc) {
        Payload p = payload();
        for (int i = 0; i < tmc.length && i < 200; i++) p.u8(tmc[i]);
        send(TMC, p);
    }

    public void sendRoadCondition(int total, int finished, List<BleHudPoint> points) {
        Payload p = payload().i32(total).i32(finished);
        for (int i = 0; i < points.size() && i < 40; i++) p.u8(points.get(i).status).i32(points.get(i).distance);
        send(ROAD_CONDITION, p);
    }

    public void sendNotification(NotifyType type, String text) {
        send(NOTIFICATION, payload().u8(type.ordinal()).text(text));
    }
}
