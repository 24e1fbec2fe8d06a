package com.torlarex.carlauncher.module.manage.device;

import com.torlarex.carlauncher.common.Logger;

/**
 * Device commands that DuduExternalService takes from other apps. The launcher keeps no device
 * configuration that another app may clear, so clearConfig is only logged.
 */
public class DeviceController {
    private static final DeviceController INSTANCE = new DeviceController();

    public static DeviceController getInstance() {
        return INSTANCE;
    }

    private DeviceController() {
    }

    public void clearConfig() {
        Logger.log(this, "clearConfig");
    }
}
