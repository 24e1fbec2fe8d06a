// Stands in for the pelrovan HUD SDK's BLE client: each call goes out as one HudFrameClient frame
// (command byte below) over the app's GATT client; firmware goes out in 128-byte DATA frames; the
// HUD's DEVICE_ID, VERSION and CONFIG frames reach the config listener.
package com.pelrovan.hudble.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import com.ble.core.BleManager;
import com.ble.core.data.BleDevice;
import com.pelrovan.hudble.HUDConfig;
import com.pelrovan.hudble.HUDDevice;
import com.pelrovan.hudble.utils.HUDLog;
import com.pelrovan.hudble.utils.HUDUtils;

import app.util.TaskScheduler;
import app.util.hud.device.sdk.ble.client.HudFrameClient;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public class BleHUDClient extends HudFrameClient implements HUDClient {
    public static final UUID SERVICE = UUID.fromString("0000fee0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fee1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fee2-0000-1000-8000-00805f9b34fb");
    public static final int CAMERA = 0x12, LANE = 0x18, ROAD_CONDITION = 0x19, ROAD_NAME = 0x14, SPEED_LIMIT = 0x10,
            TIME_DISTANCE = 0x13, TURN = 0x21, TWINKLE = 0x22, STATUS = 0x23, CHECK_DEVICE = 0x24, QUERY_UPDATE = 0x25,
            QUERY_UPDATE_CODE = 0x26, QUERY_VERSION = 0x27, QUERY_CONFIG = 0x28, CALL = 0x29, RESET = 0x2A,
            AUTO_LIGHT = 0x04, ANGLE = 0x2B, SETTING = 0x2C, LIGHT = 0x02, OBD_MODEL = 0x2D, SHORT_MESSAGE = 0x2E,
            SHOW_MODEL = 0x2F, SPEED_CORRECTION = 0x03, TIME = 0x30, VOLUME = 0x31, MESSAGE = 0x1A, SPEED_REMIND = 0x32,
            NAVI = 0x17, UPDATE_START = 0x40, UPDATE_DATA = 0x41, UPDATE_END = 0x42,
            DEVICE_ID = 0x81, VERSION = 0x82, CONFIG = 0x83;

    private volatile String mac;
    private volatile boolean connected;
    private OnHUDConnectListener connectListener;
    private OnHUDConfigListener configListener;
    private OnHUDSearchListener searchListener;
    private ScanCallback scanCallback;
    private byte[] firmware;
    private volatile boolean updating;

    public BleHUDClient(Application application) {
        super(application, SERVICE, NOTIFY, WRITE);
        BleManager.getInstance().add(this);
    }

    @Override
    public String getAddress() {
        return mac;
    }

    @Override
    protected void onConnectionResult(boolean success) {
        connected = success;
        HUDLog.d("connect " + mac + ":" + success);
        OnHUDConnectListener l = connectListener;
        if (l != null) l.onConnectChanged(mac, success);
    }

    @Override
    protected void onFrame(int command, byte[] p) {
        OnHUDConfigListener l = configListener;
        if (l == null) return;
        if (command == DEVICE_ID) {
            l.onDeviceId(new String(p, StandardCharsets.UTF_8));
        } else if (command == VERSION && p.length >= 2) {
            l.onDeviceVersion(p[0] & 0xff, HUDUtils.formatVersion(p[0] & 0xff, p[1] & 0xff));
        } else if (command == CONFIG && p.length >= 4) {
            HUDConfig config = new HUDConfig();
            config.setLight(p[0] & 0xff);
            config.setVolume(p[1] & 0xff);
            config.setTheme(p[2] & 0xff);
            config.setAngle(p[3] & 0xff);
            l.onDeviceConfig(config);
        }
    }

    public void actionCamera(int cameraType, boolean show) {
        send(CAMERA, payload().bool(show).u16(cameraType));
    }

    public void actionLane(int[] lanes) {
        Payload p = payload();
        for (int i = 0; i < lanes.length && i < 200; i++) p.u8(lanes[i]);
        send(LANE, p);
    }

    public void actionRoadCondition(int condition, int distance) {
        send(ROAD_CONDITION, payload().u8(condition).i32(distance));
    }

    public void actionRoudName(String roadName) {
        send(ROAD_NAME, payload().text(roadName));
    }

    public void actionSpeedLimit(int speedLimit) {
        send(SPEED_LIMIT, payload().u16(speedLimit));
    }

    public void actionTimeAndDistance(int time, int distance, int type) {
        send(TIME_DISTANCE, payload().i32(time).i32(distance).u8(type));
    }

    public void actionTurn(int turnIcon, int distance, int unit, boolean show) {
        actionTurn(turnIcon, String.valueOf(distance), unit, show);
    }

    public void actionTurn(int turnIcon, String distance, int unit, boolean show) {
        send(TURN, payload().u8(turnIcon).u8(unit).bool(show).text(distance));
    }

    public void actionTwinkle(int type, int count) {
        send(TWINKLE, payload().u8(type).u8(count));
    }

    public boolean bleIsEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void changeHUDStatus() {
        send(STATUS, payload());
    }

    public void checkDevice(String mac, int type) {
        send(CHECK_DEVICE, payload().u8(type).text(mac));
    }

    public void checkUpdata() {
        send(QUERY_UPDATE, payload());
    }

    public void checkUpdataCode() {
        send(QUERY_UPDATE_CODE, payload());
    }

    public void setConnectListener(OnHUDConnectListener listener) {
        this.connectListener = listener;
    }

    /**
     * Retries up to retryCount times, each attempt given timeout ms.
     */
    public void connectHUD(final String mac, final int timeout, final int retryCount) {
        this.mac = mac;
        connect();
        if (retryCount > 0) {
            TaskScheduler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!connected && mac.equals(BleHUDClient.this.mac)) {
                        disconnect();
                        connectHUD(mac, timeout, retryCount - 1);
                    }
                }
            }, Math.max(timeout, 1000));
        }
    }

    public void disconnectHUD() {
        disconnect();
    }

    public void disconnectHUD(String mac) {
        if (mac != null && mac.equals(this.mac)) disconnect();
    }

    public boolean getConnectStatus() {
        return connected;
    }

    public void getDeviceVersion() {
        send(QUERY_VERSION, payload());
    }

    public void getHUDConfig() {
        send(QUERY_CONFIG, payload());
    }

    public int getTrafficIconWithString(String trafficName) {
        if (trafficName == null) return -1;
        switch (trafficName) {
            case "畅通":
                return 1;
            case "缓行":
                return 2;
            case "拥堵":
                return 3;
            case "严重拥堵":
                return 4;
            default:
                return -1;
        }
    }

    public void haveCall(boolean incoming, String number) {
        send(CALL, payload().bool(incoming).text(number));
    }

    @SuppressWarnings("MissingPermission")
    public void openBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) adapter.enable();
    }

    public void resetHUD() {
        send(RESET, payload());
    }

    public void restartUpdate() {
        stopUpdate();
        startUpdata();
    }

    public void restartUpdate(String path) {
        stopUpdate();
        startUpdate(path);
    }

    public void restartUpdate(byte[] data) {
        stopUpdate();
        startUpdate(data);
    }

    public void setAutoLight(boolean autoLight) {
        send(AUTO_LIGHT, payload().bool(autoLight));
    }

    public void setDeviceAngle(int angle) {
        send(ANGLE, payload().u8(angle));
    }

    public void setDeviceSetting(int light, int volume, int theme, int reserved) {
        send(SETTING, payload().u8(light).u8(volume).u8(theme).u8(reserved));
    }

    public void setLight(int light) {
        send(LIGHT, payload().u8(light));
    }

    public void setObdModel(int model) {
        send(OBD_MODEL, payload().u8(model));
    }

    public void setConfigListener(OnHUDConfigListener listener) {
        this.configListener = listener;
    }

    public void setShortMessage(String message) {
        send(SHORT_MESSAGE, payload().text(message));
    }

    public void setShowModelToDevice(int showRoadName, int showClock, int showRemainTime) {
        send(SHOW_MODEL, payload().u8(showRoadName).u8(showClock).u8(showRemainTime));
    }

    public void setSpeedCorrection(int correction) {
        send(SPEED_CORRECTION, payload().u8(correction));
    }

    public void setTime(int hour, int minute) {
        send(TIME, payload().u8(hour).u8(minute));
    }

    public void setVolume(int volume) {
        send(VOLUME, payload().u8(volume));
    }

    public void showMessage(String message) {
        send(MESSAGE, payload().text(message));
    }

    public void showSpeedRemind(int speed, int limit, int type, int duration) {
        send(SPEED_REMIND, payload().u16(speed).u16(limit).u8(type).u16(duration));
    }

    public void startNavi() {
        send(NAVI, payload().bool(true));
    }

    public void setSearchListener(OnHUDSearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * Scans for timeout ms; each device seen goes to the search listener.
     */
    @SuppressWarnings("MissingPermission")
    public void startScanLe(int timeout) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            finishSearch();
            return;
        }
        stopScanLe();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                HUDDevice device = new HUDDevice(result.getDevice().getAddress());
                device.setName(result.getDevice().getName());
                device.setBleDevice(new BleDevice(result.getDevice(), result.getRssi()));
                OnHUDSearchListener l = searchListener;
                if (l != null) l.onFound(device);
            }
        };
        scanner.startScan(scanCallback);
        TaskScheduler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopScanLe();
                finishSearch();
            }
        }, timeout);
    }

    private void finishSearch() {
        OnHUDSearchListener l = searchListener;
        if (l != null) l.onSearchFinished();
    }

    public void startUpdata() {
        if (firmware != null) startUpdate(firmware);
    }

    public void startUpdate(String path) {
        startUpdate(HUDUtils.getFileBytes(path));
    }

    /**
     * UPDATE_START with the length, the data in 128-byte UPDATE_DATA frames, then UPDATE_END.
     */
    public void startUpdate(byte[] data) {
        OnHUDConfigListener l = configListener;
        if (!connected || data == null || data.length == 0) {
            if (l != null) l.onUpdataError(connected ? 2 : 1);
            return;
        }
        firmware = data;
        updating = true;
        if (l != null) l.onStartUpdata();
        send(UPDATE_START, payload().i32(data.length));
        for (int off = 0; off < data.length && updating; off += 128) {
            byte[] part = Arrays.copyOfRange(data, off, Math.min(data.length, off + 128));
            Payload p = payload();
            for (byte b : part) p.u8(b);
            send(UPDATE_DATA, p);
            if (l != null) l.onUpdataProgress(Math.min(data.length, off + 128) / (float) data.length);
        }
        if (updating) {
            send(UPDATE_END, payload());
            updating = false;
            if (l != null) l.onUpdataSuccess();
        }
    }

    public void stopNavi() {
        send(NAVI, payload().bool(false));
    }

    @SuppressWarnings("MissingPermission")
    public void stopScanLe() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null && scanCallback != null) scanner.stopScan(scanCallback);
        scanCallback = null;
    }

    public void stopUpdate() {
        updating = false;
    }
}
