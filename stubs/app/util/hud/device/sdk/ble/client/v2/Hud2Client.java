// Stands in for the second-generation BLE HUD SDK's client: the calls the app makes, each sent as
// one HudFrameClient frame (command byte below) over the app's GATT client; a DEVICE_DATA frame
// from the HUD (seven 16-bit values) reaches Hud2Listener.onDeviceData.
package app.util.hud.device.sdk.ble.client.v2;

import android.content.Context;

import app.util.hud.device.sdk.ble.client.HudFrameClient;
import notification.type.NotificationSource;

import java.util.List;
import java.util.UUID;

public abstract class Hud2Client extends HudFrameClient {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final int LIGHT_MODE = 0x02, CLOSE_SCREEN_TIME = 0x05, SPEED_ALARM = 0x06, UI_STYLE = 0x07,
            CAMERA = 0x12, ROAD_NAME = 0x14, NAVIGATING = 0x17, TMC = 0x18, ROAD_CONDITION = 0x19,
            NOTIFICATION = 0x1A, NAV_INFO = 0x20, DEVICE_DATA = 0x80;

    private final Hud2Listener listener;

    public Hud2Client(Context context, Hud2Listener listener) {
        super(context, SERVICE, NOTIFY, WRITE);
        this.listener = listener;
    }

    @Override
    protected void onConnectionResult(boolean connected) {
        listener.onConnectChanged(connected);
    }

    @Override
    protected void onFrame(int command, byte[] p) {
        if (command == DEVICE_DATA && p.length >= 14) {
            int[] v = new int[7];
            for (int i = 0; i < 7; i++) v[i] = (short) (((p[i * 2] & 0xff) << 8) | (p[i * 2 + 1] & 0xff));
            listener.onDeviceData(v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
        }
    }

    public void close() {
        disconnect();
    }

    public void setLightMode(int mode) {
        send(LIGHT_MODE, payload().u8(mode));
    }

    public void setCloseScreenTime(short seconds) {
        send(CLOSE_SCREEN_TIME, payload().u16(seconds));
    }

    public void setSpeedAlarm(byte speed1, byte speed2, byte speed3, byte range1, byte range2) {
        send(SPEED_ALARM, payload().u8(speed1).u8(speed2).u8(speed3).u8(range1).u8(range2));
    }

    public void setUiStyle(int style) {
        send(UI_STYLE, payload().u8(style));
    }

    public void sendCamera(boolean show, int distance, short type) {
        send(CAMERA, payload().bool(show).i32(distance).u16(type));
    }

    public void sendNavInfo(int icon, int iconValue, byte hour, byte minute, byte second, int remain1, int remain2,
                            int speed, boolean speedValid, boolean camera, short cameraType, int cameraDistance,
                            boolean overSpeed, boolean vehicle, byte vehicleSpeed, byte rpm, int fuel) {
        send(NAV_INFO, payload().u8(icon).i32(iconValue).u8(hour).u8(minute).u8(second).i32(remain1).i32(remain2)
                .u16(speed).bool(speedValid).bool(camera).u16(cameraType).i32(cameraDistance).bool(overSpeed)
                .bool(vehicle).u8(vehicleSpeed).u8(rpm).u8(fuel));
    }

    public void sendRoadName(String name) {
        send(ROAD_NAME, payload().text(name));
    }

    public void setNavigating(boolean navigating) {
        send(NAVIGATING, payload().bool(navigating));
    }

    public void sendTmc(int[] tmc) {
        Payload p = payload();
        for (int i = 0; i < tmc.length && i < 200; i++) p.u8(tmc[i]);
        send(TMC, p);
    }

    public void sendRoadCondition(int total, int finished, List<Hud2Point> points) {
        Payload p = payload().i32(total).i32(finished);
        for (int i = 0; i < points.size() && i < 40; i++) p.u8(points.get(i).status).i32(points.get(i).distance);
        send(ROAD_CONDITION, p);
    }

    public void sendNotification(NotificationSource source, String text) {
        send(NOTIFICATION, payload().u8(source.ordinal()).text(text));
    }
}
