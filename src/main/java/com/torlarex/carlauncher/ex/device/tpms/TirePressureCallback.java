package com.torlarex.carlauncher.ex.device.tpms;

/**
 * Pressure and extra values are boxed. TirePressureManager skips any wheel whose pressure is null,
 * and onStateChanged fires only when connected actually changes.
 */
public interface TirePressureCallback {
    /**
     * 当  TirePressureProtocol 的 connected 设置时
     */
    void onStateChanged(boolean connected);

    /**
     * 设置胎压数据
     *
     * @param lfRatio  左前轮胎压
     * @param lfLimit  左前轮附加数据
     * @param rfRatio  右前轮胎压
     * @param rfLimit  右前轮附加数据
     * @param lbRatio  左后轮胎压
     * @param lbLimit  左后轮附加数据
     * @param rbRatio  右后轮胎压
     * @param rbLimit  右后轮附加数据
     */
    void dispatchData(
            Float lfRatio, Integer lfLimit,
            Float rfRatio, Integer rfLimit,
            Float lbRatio, Integer lbLimit,
            Float rbRatio, Integer rbLimit
    );

}
