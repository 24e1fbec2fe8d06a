/*
 * Passes the eight values of each ConfigPrimary event to dispatchData, with the connected flag
 * driven by the OBD side. At construction the flag mirrors whether ObdManager is running, and each
 * ConfigFlag sets it from isEnabled; both happen only when a protocol of type 1 or 5 is present.
 * refresh only unregisters and leaves the flag as it is.
 */
package com.torlarex.carlauncher.ex.module.impl;

import android.content.Context;

import com.torlarex.carlauncher.ex.obd.ObdManager;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigFlag;
import com.torlarex.carlauncher.ex.device.obd.config.ConfigPrimary;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureCallback;
import com.torlarex.carlauncher.ex.device.tpms.TirePressureProtocol;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通过 OBD 事件读取胎压, 仅在 OBD 协议类型为 1 或 5 时启用
 */

public class DvrStateModule extends TirePressureProtocol {

    public DvrStateModule(Context ctx, TirePressureCallback callback) {
        super(ctx, callback);
        // With no protocol at all, the null check short-circuits and the flag starts false.
        if (ObdManager.getInstance().getProtocol() != null && (ObdManager.getInstance().getProtocol().getType() == 1
                || ObdManager.getInstance().getProtocol().getType() == 5)) {
            setConnected(ObdManager.getInstance().isRunning());
        } else {
            setConnected(false);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConfigFlag flag) {
        if (ObdManager.getInstance().getProtocol() != null && (ObdManager.getInstance().getProtocol().getType() == 1
                || ObdManager.getInstance().getProtocol().getType() == 5)) {
            setConnected(flag.isEnabled());
        } else {
            setConnected(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(ConfigPrimary primary) {
        // Arriving data sets the flag even when the protocol type is not 1 or 5; the next
        // ConfigFlag then clears it again.
        if (!connected) {
            setConnected(true);
        }
        dispatchData(primary.getLowerRatio(), primary.getLowerLimit(),
                primary.getUpperRatio(), primary.getUpperLimit(),
                primary.getScaleRatio(), primary.getScaleLimit(),
                primary.getOffsetRatio(), primary.getOffsetLimit());
    }


}
