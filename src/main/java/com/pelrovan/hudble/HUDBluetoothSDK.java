/*
 * Acts as a static facade over one HUD client, used for navigation display, device settings,
 * scanning, connection and firmware update. init must run first: it creates the singleton that
 * getInstance returns and builds the shared BleHUDClient. Every instance method that needs the
 * client reads the static field into a local and forwards the call only when it is non-null.
 * Without a client, void calls do nothing, boolean queries return false and
 * getTrafficIconWithString returns -1. connectHUD and startScanLe install their listener on the
 * client just before starting the operation, so callbacks from that operation reach it.
 */
package com.pelrovan.hudble;

import android.app.Application;

import com.ble.core.BleManager;
import com.pelrovan.hudble.ble.BleHUDClient;
import com.pelrovan.hudble.ble.HUDClient;
import com.pelrovan.hudble.ble.OnHUDConfigListener;
import com.pelrovan.hudble.ble.OnHUDConnectListener;
import com.pelrovan.hudble.ble.OnHUDSearchListener;
import com.pelrovan.hudble.utils.HUDLog;
import com.pelrovan.hudble.utils.HUDUtils;

public class HUDBluetoothSDK {
    /**
     * Stays null until init runs, so getInstance returns null before that.
     */
    private static HUDBluetoothSDK instance;
    /**
     * Static and shared by all callers; each init call replaces it with a new client.
     */
    private static HUDClient mHUDClient;

    public static HUDBluetoothSDK getInstance() {
        return instance;
    }

    /**
     * A repeated init keeps the same singleton but builds a fresh client. Listeners passed to
     * earlier setters were set on the previous client object.
     */
    public static void init(Application application) {
        if (instance == null) {
            instance = new HUDBluetoothSDK();
        }
        mHUDClient = new BleHUDClient(application);
    }

    /**
     * Sets a static flag in HUDLog, so it works before init.
     */
    public static void setDebug(boolean debug) {
        HUDLog.IS_DEBUG = debug;
    }

    public void actionCamera(int cameraType, boolean show) {
        // Copying the field into a local means the null check and the call use the same object,
        // even if init replaces the field in between; the other forwarding methods use the same
        // pattern.
        HUDClient client = mHUDClient;
        if (client != null) {
            client.actionCamera(cameraType, show);
        }

    }

    public void actionLane(int[] lanes) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.actionLane(lanes);
        }

    }

    public void actionRoadCondition(int condition, int distance) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.actionRoadCondition(condition, distance);
        }

    }

    public void actionRoudName(String roadName) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.actionRoudName(roadName);
        }

    }

    public void actionSpeedLimit(int speedLimit) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.actionSpeedLimit(speedLimit);
        }

    }

    public void actionTimeAndDistance(int time, int distance, int type) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.actionTimeAndDistance(time, distance, type);
        }

    }

    /**
     * Deprecated form that takes the distance as an int; the overload below takes it as a String
     * and forwards the same way.
     */
    @Deprecated
    public void actionTurn(int turnIcon, int distance, int unit, boolean show) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.actionTurn(turnIcon, distance, unit, show);
        }

    }

    public void actionTurn(int turnIcon, String distance, int unit, boolean show) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.actionTurn(turnIcon, distance, unit, show);
        }

    }

    public void actionTwinkle(int type, int count) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.actionTwinkle(type, count);
        }

    }

    public boolean bleIsEnabled() {
        HUDClient client = mHUDClient;
        // Reports false both when the client says Bluetooth is off and when no client exists yet,
        // so callers can't tell the two apart.
        return client != null && client.bleIsEnabled();
    }

    public void changeHUDStatus() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.changeHUDStatus();
        }

    }

    public void checkDevice(String mac) {
        HUDClient client = mHUDClient;
        if (client != null) {
            // Always passes 0 as the second argument; this facade offers no way to change it.
            client.checkDevice(mac, 0);
        }

    }

    public void checkUpdata() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.checkUpdata();
        }

    }

    public void checkUpdataCode() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.checkUpdataCode();
        }

    }

    public void connectHUD(String mac, int timeout, int retryCount, OnHUDConnectListener listener) {
        HUDClient client = mHUDClient;
        if (client != null) {
            // The listener is set before connecting so that events raised while connecting reach
            // it; with no client, the listener is dropped and no connection starts.
            client.setConnectListener(listener);
            client.connectHUD(mac, timeout, retryCount);
        }

    }

    public void destroy() {
        // Goes straight to the BleManager singleton rather than through the client, and leaves
        // instance and mHUDClient set, so later forwarding calls still reach the old client
        // object.
        BleManager.getInstance().destroy();
    }

    public void disconnectHUD() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.disconnectHUD();
        }

    }

    public void disconnectHUD(String mac) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.disconnectHUD(mac);
        }

    }

    public boolean getConnectStatus() {
        HUDClient client = mHUDClient;
        return client != null && client.getConnectStatus();
    }

    public void getDeviceVersion() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.getDeviceVersion();
        }

    }

    public String getFileVersion(String path) {
        // Works without a client. Bytes 8 and 9 of the file are masked with 255 to unsigned values
        // 0 to 255 before formatting; for example, a stored byte of -1 becomes 255. A byte array
        // shorter than 10 makes the indexing throw.
        byte[] bytes = HUDUtils.getFileBytes(path);
        return HUDUtils.formatVersion(bytes[8] & 255, bytes[9] & 255);
    }

    public void getHUDConfig() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.getHUDConfig();
        }

    }

    public int getTrafficIconWithString(String trafficName) {
        HUDClient client = mHUDClient;
        // A return of -1 means no client exists; any other value comes from the client.
        return client != null ? client.getTrafficIconWithString(trafficName) : -1;
    }

    public void haveCall(boolean incoming, String number) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.haveCall(incoming, number);
        }

    }

    public void openBluetooth() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.openBluetooth();
        }

    }

    public void resetHUD() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.resetHUD();
        }

    }

    /**
     * Deprecated form with no argument; the path and byte-array overloads below supply the update
     * data explicitly.
     */
    @Deprecated
    public void restartUpdate() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.restartUpdate();
        }

    }

    public void restartUpdate(String path) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.restartUpdate(path);
        }

    }

    public void restartUpdate(byte[] data) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.restartUpdate(data);
        }

    }

    public void setAutoLight(boolean autoLight) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.setAutoLight(autoLight);
        }

    }

    public void setDeviceAngle(int angle) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.setDeviceAngle(angle);
        }

    }

    public void setDeviceSetting(int light, int volume, int theme) {
        HUDClient client = mHUDClient;
        if (client != null) {
            // Always passes 0 as the fourth argument to the client.
            client.setDeviceSetting(light, volume, theme, 0);
        }

    }

    public void setLight(int light) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.setLight(light);
        }

    }

    public void setObdModel(int model) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.setObdModel(model);
        }

    }

    public void setOnHUDConfigListener(OnHUDConfigListener listener) {
        HUDClient client = mHUDClient;
        if (client != null) {
            // Called before init, this drops the listener, since there is no client to hold it.
            client.setConfigListener(listener);
        }

    }

    public void setShortMessage(String message) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.setShortMessage(message);
        }

    }

    public void setShowModelToDevice(int showRoadName, int showClock, int showRemainTime) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.setShowModelToDevice(showRoadName, showClock, showRemainTime);
        }

    }

    public void setSpeedCorrection(int correction) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.setSpeedCorrection(correction);
        }

    }

    public void setTime(int hour, int minute) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.setTime(hour, minute);
        }

    }

    public void setVolume(int volume) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.setVolume(volume);
        }

    }

    public void showMessage(String message) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.showMessage(message);
        }

    }

    public void showSpeedRemind(int speed, int limit, int type, int duration) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.showSpeedRemind(speed, limit, type, duration);
        }

    }

    public void startNavi() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.startNavi();
        }

    }

    public void startScanLe(int timeout, OnHUDSearchListener listener) {
        HUDClient client = mHUDClient;
        if (client != null) {
            // The listener is set before scanning starts so that devices found during the scan
            // reach it.
            client.setSearchListener(listener);
            client.startScanLe(timeout);
        }

    }

    /**
     * Deprecated form with no argument; startUpdate with a path or a byte array supplies the
     * firmware data instead.
     */
    @Deprecated
    public void startUpdata() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.startUpdata();
        }

    }

    public void startUpdate(String path) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.startUpdate(path);
        }

    }

    public void startUpdate(byte[] data) {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.startUpdate(data);
        }

    }

    public void stopNavi() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.stopNavi();
        }

    }

    public void stopScanLe() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.stopScanLe();
        }

    }

    public void stopUpdate() {
        HUDClient client = mHUDClient;
        if (client != null) {
            client.stopUpdate();
        }

    }
}
