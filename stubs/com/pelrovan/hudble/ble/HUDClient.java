// Stands in for the pelrovan HUD SDK's client interface: the calls HUDBluetoothSDK forwards.
package com.pelrovan.hudble.ble;

public interface HUDClient {
    void actionCamera(int cameraType, boolean show);

    void actionLane(int[] lanes);

    void actionRoadCondition(int condition, int distance);

    void actionRoudName(String roadName);

    void actionSpeedLimit(int speedLimit);

    void actionTimeAndDistance(int time, int distance, int type);

    void actionTurn(int turnIcon, int distance, int unit, boolean show);

    void actionTurn(int turnIcon, String distance, int unit, boolean show);

    void actionTwinkle(int type, int count);

    boolean bleIsEnabled();

    void changeHUDStatus();

    void checkDevice(String mac, int type);

    void checkUpdata();

    void checkUpdataCode();

    void setConnectListener(OnHUDConnectListener listener);

    void connectHUD(String mac, int timeout, int retryCount);

    void disconnectHUD();

    void disconnectHUD(String mac);

    boolean getConnectStatus();

    void getDeviceVersion();

    void getHUDConfig();

    int getTrafficIconWithString(String trafficName);

    void haveCall(boolean incoming, String number);

    void openBluetooth();

    void resetHUD();

    void restartUpdate();

    void restartUpdate(String path);

    void restartUpdate(byte[] data);

    void setAutoLight(boolean autoLight);

    void setDeviceAngle(int angle);

    void setDeviceSetting(int light, int volume, int theme, int reserved);

    void setLight(int light);

    void setObdModel(int model);

    void setConfigListener(OnHUDConfigListener listener);

    void setShortMessage(String message);

    void setShowModelToDevice(int showRoadName, int showClock, int showRemainTime);

    void setSpeedCorrection(int correction);

    void setTime(int hour, int minute);

    void setVolume(int volume);

    void showMessage(String message);

    void showSpeedRemind(int speed, int limit, int type, int duration);

    void startNavi();

    void setSearchListener(OnHUDSearchListener listener);

    void startScanLe(int timeout);

    void startUpdata();

    void startUpdate(String path);

    void startUpdate(byte[] data);

    void stopNavi();

    void stopScanLe();

    void stopUpdate();
}
