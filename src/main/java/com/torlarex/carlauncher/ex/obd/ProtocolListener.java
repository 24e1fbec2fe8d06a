package com.torlarex.carlauncher.ex.obd;

/**
 * Callbacks an OBD source uses to report diagnostic codes, connection state and one combined set
 * of vehicle readings.
 */
public interface ProtocolListener {
    void onErrorCodes(String[] codes);

    void onStateChanged(boolean success);

    void onCarInfo(int speed, int rev, int waterTemp, int oil, double voltage, int throttle, int maf, int tmp, int airPen, int immOil);
}
