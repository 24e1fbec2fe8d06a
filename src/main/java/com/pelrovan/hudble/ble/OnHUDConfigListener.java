/*
 * Callbacks that report the device id, type, version and HUDConfig, and the onUpdata start,
 * progress, error and success events. Two of the methods are marked deprecated.
 */
package com.pelrovan.hudble.ble;

import com.pelrovan.hudble.HUDConfig;

public interface OnHUDConfigListener {
    void onDeviceId(String deviceId);

    @Deprecated
    void onCheckDeviceError();

    @Deprecated
    void onHaveUpdata();

    void onDeviceType(int type, int level, String fw, String gp);

    void onDeviceVersion(int version, String app);

    void onDeviceConfig(HUDConfig config);

    void onUpdataProgress(float progress);

    void onUpdataError(int errorCode);

    void onUpdataSuccess();

    void onUpdataDeviceTypeError();

    void onUpdataDeviceTypeSuccess(int type);

    void onStartUpdata();
}
